/*
 * Builds and posts the weekly summary notification when the weekly report preference is on.
 * customNotification sums the week's usage from eternal_NewUtil.getWeekUsageSummary and the unlock
 * counts from Util.getWeekData over the last seven day strings. It then writes both totals into
 * the expanded layout beside a random quote. The collapsed layout, channel and notification id 1
 * mirror the daily receiver, so a weekly notification replaces a daily one that is still showing.
 */
package com.teltezo.appusagemanagetrack.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_WeekReportActivity;
import com.teltezo.appusagemanagetrack.pojo.WeekDataPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class eternal_WeeklyReportReceiver extends BroadcastReceiver {

    public eternal_WeeklyReportReceiver() {
    }

    //fires notifications of previous days in a week, total usage time and total unlock count

    @Override
    public void onReceive(Context context, Intent intent) {
        // The checked exception from customNotification is printed and swallowed, and no
        // notification follows.
        try {
            boolean isWeeklyDigestON = eternal_Preference.isWeeklyReportEnable(context);

            if (!isWeeklyDigestON)
                return;
            customNotification(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void customNotification(Context context) throws PackageManager.NameNotFoundException {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        Intent intent = new Intent(context, eternal_WeekReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This uses the same request code 0 as the daily receiver's pending intent, but the target
        // activity differs, so the two pending intents stay distinct.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.addiction_quotes));
        int randomIndex = new Random().nextInt(list.size());
        // Your new random string
        String message = list.get(randomIndex);

        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews remoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.eternal_notification_custom_expanded_layout);
        remoteViewsBig.setTextViewText(R.id.center_text, message);
        // Sums each day's totalUsage in milliseconds. For example, days of 3,600,000 and 1,800,000
        // give 5,400,000, which is then passed to convertMiliToHMS.
        long totalUsageTime = 0;
        List<eternal_DayAppUsage> dayAppUsageList = eternal_NewUtil.getWeekUsageSummary(context);
        for (eternal_DayAppUsage dayAppUsage : dayAppUsageList) {
            totalUsageTime = totalUsageTime + dayAppUsage.totalUsage;
        }
        long totalUnlockCount = 0;
        List<String> lastWeekDays = Util.getLast7dayList();
        // Reversing changes the day order before the lookup. The unlock sum below is the same in
        // either order.
        Collections.reverse(lastWeekDays);
        List<WeekDataPojo> weekData = Util.getWeekData(context, lastWeekDays);
        // The loop runs over the day list's size and reads weekData at the same index, so weekData
        // must hold at least one entry per day string.
        for (int i = 0; i < lastWeekDays.size(); i++) {
            totalUnlockCount = totalUnlockCount + weekData.get(i).getNoOfUnlock();
        }
        // The weekly total is formatted with convertMiliToHMS, while the daily receiver uses
        // UsageStat.getHourMinute for its total.
        remoteViewsBig.setTextViewText(R.id.description, "Usage Time of the week is " + Util.convertMiliToHMS(totalUsageTime) + " & Total Unlock Count of Week is " + totalUnlockCount);

        RemoteViews remoteViewsSmall = new RemoteViews(context.getPackageName(), R.layout.eternal_notification_custom_layout);
        remoteViewsSmall.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
        remoteViewsSmall.setTextViewText(R.id.title, context.getResources().getString(R.string.app_name));
        remoteViewsSmall.setTextViewText(R.id.notif_time, Util.getCurrentTime());
        remoteViewsSmall.setTextViewText(R.id.description, "Your Last Week Usage Report & Top Used Apps");

        // On O and later, the builder's channel id must match the channel created below, or the
        // system does not show the notification.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(context.getResources().getColor(R.color.colorAccent))
                .setContentIntent(pIntent)
                .setChannelId("your_hour_channel_01")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContent(remoteViewsSmall)
                .build();
        // Auto-cancel clears the notification when it is tapped, and bigContentView attaches the
        // expanded layout that carries the totals.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.bigContentView = remoteViewsBig;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The manager is checked only after the notification is built, so a null manager means
        // nothing is posted.
        if (mNotifyMgr == null) {
            return;
        }

        // The channel is created before posting on API 26 and later, with high importance. Older
        // versions post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel
                    ("your_hour_channel_01", "YourHourNotif", importance);
            mNotifyMgr.createNotificationChannel(notificationChannel);
            mNotifyMgr.notify(1, notification);
        } else {

            mNotifyMgr.notify(1, notification);
        }
    }


}
