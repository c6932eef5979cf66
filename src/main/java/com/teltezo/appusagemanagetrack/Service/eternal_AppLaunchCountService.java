/*
 * Watches foreground app changes and, on each callback, compares today's stored unlock count with
 * the daily unlock goal. It posts a warning notification when the count equals 70% of the goal and
 * a breach notification once the count exceeds the goal. Both cases go through customNotification,
 * which builds custom collapsed and expanded views with a random quote and always posts under id
 * 1, so a newer notice replaces the older one. The checker is created in onCreate and stopped in
 * onDestroy.
 */
package com.teltezo.appusagemanagetrack.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.rvalerio.fgchecker.AppChecker;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class eternal_AppLaunchCountService extends Service {
    /**
     * Created in onCreate and stopped in onDestroy, so it lives exactly as long as the service.
     */
    AppChecker appChecker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appChecker = new AppChecker();
        // whenOther delivers the foreground package name on each check, and the value passed to
        // timeout is one hour (60 * 60 * 1000 ms). The package name is ignored; only the stored
        // counts decide what is posted.
        appChecker.whenOther(new AppChecker.Listener() {
            @Override
            public void onForeground(String process) {

                long unlockCountGoal = eternal_Preference.getDailyUnlockCountGoal(getApplicationContext());
                // Integer arithmetic gives 70% of the goal: goal 50 gives 50 - 1500/100 = 35, and
                // goal 7 gives 7 - 210/100 = 5.
                int unstableUnlockCountLevel = (int) (unlockCountGoal - ((30 * unlockCountGoal) / 100));

                int currentUnlockCount = eternal_Preference.getUnlockCount(getApplicationContext(), Util.getCurrentDate());

                // Uses exact equality, so the warning repeats on each callback while the count
                // stays at that level and stops once it moves on. Counts above that level but at
                // or below the goal post nothing, and every count above the goal posts the breach
                // notice.
                if (eternal_Preference.getUnlockCount(getApplicationContext(), Util.getCurrentDate()) == unstableUnlockCountLevel) {


                    String desc = "Go Slow from Here! You're Near to Your Set Goal Value for Daily Phone Unlock Count. Till Now you've Unlocked your Phone " + currentUnlockCount + " times \"";
                    String title = "You're Near to Your Goal Value of Daily Unlock Count!";
                    customNotification(desc, title);
                } else if (eternal_Preference.getUnlockCount(getApplicationContext(), Util.getCurrentDate()) > unlockCountGoal) {


                    String desc = "Alas! You've Crossed Your Set Goal Value of Daily Unlock Count." + "Today You've Checked your Phone " + currentUnlockCount + " times \"";
                    String title = "You've Breached Your Goal Value of Daily Unlock Count!";
                    customNotification(desc, title);
                }
            }
        }).timeout(60 * 60 * 1000).start(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appChecker.stop();
    }


    public void customNotification(String description , String title){

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(getApplicationContext(), eternal_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tapping opens the main activity in a new task that replaces any existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_IMMUTABLE);



        String negativeQuote;
        List<String> negativeQuoteList = Arrays.asList(getResources().getStringArray(R.array.negative_quotes));
        Random random = new Random();
        // nextInt(size) picks an index in [0, size), so an empty quote array would throw here.
        negativeQuote = negativeQuoteList.get(random.nextInt(negativeQuoteList.size()));

        //custom notifaction
        RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.eternal_notification_custom_expanded_layout);
        expandedView.setTextViewText(R.id.center_text, negativeQuote);
        expandedView.setTextViewText(R.id.description, description);

        RemoteViews collapsedView = new RemoteViews(getPackageName(),
                R.layout.eternal_notification_custom_layout);
        collapsedView.setImageViewResource(R.id.image,
                R.mipmap.ic_launcher);
        collapsedView.setTextViewText(R.id.title, getResources().getString(R.string.app_name));
        collapsedView.setTextViewText(R.id.notif_time, Util.getCurrentTime());
        collapsedView.setTextViewText(R.id.description, title);

        // This channel id must match the channel created below for Android O and later.
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setContentIntent(pendingIntent)
                .setChannelId("your_hour_channel_01")
                .setPriority(Notification.PRIORITY_MAX)
                .setContent(collapsedView)
                .build();

        // Auto-cancel dismisses the notification on tap. The expanded layout is attached here
        // because the builder only sets the collapsed content.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.bigContentView = expandedView;

        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;


        // With no notification manager, the built notification is dropped without being shown.
        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    "your_hour_channel_01", "YourHourNotif", importance);
            // From O onward a notification shows only on an existing channel, so the channel is
            // created before notify.
            notificationManager.createNotificationChannel(mChannel);
            notificationManager.notify(1, notification);
        } else {
            notificationManager.notify(1, notification);
        }



    }
}
