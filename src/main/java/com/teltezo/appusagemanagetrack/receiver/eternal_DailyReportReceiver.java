/*
 * Builds and posts the daily usage notification when the daily report preference is on.
 * customNotification reads today's unlock count from preferences and today's total usage from
 * UsageStat, picks a random quote, and fills a collapsed and an expanded layout. A tap opens the
 * daily report activity with the usage total as an extra. It uses the same notification id and
 * channel id as the weekly receiver, so either notification replaces the other.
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
import com.teltezo.appusagemanagetrack.Util.UsageStat;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_DailyReportActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class eternal_DailyReportReceiver extends BroadcastReceiver {
  @Override

//fires off a notification of today's total usage time & unlock count

  public void onReceive(Context context, Intent intent) {
    // customNotification declares NameNotFoundException; it is caught and printed here, and in
    // that case no notification is posted.
    try {
      boolean isDailyDigestON = eternal_Preference.isDailyReportEnable(context);

      if (!isDailyDigestON)
        return;
      customNotification(context);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }


  public void customNotification(Context context) throws PackageManager.NameNotFoundException {
    NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


// The unlock count is looked up under today's date string from Util.getCurrentDate.
int totalUnlockCount = eternal_Preference.getUnlockCount(context, Util.getCurrentDate());
     long totalUsageTime = UsageStat.printCurrentUsageStatus(context);

    Intent intent = new Intent(context, eternal_DailyReportActivity.class);
    // NEW_TASK is needed to start an activity from a receiver's non-activity context, and
    // CLEAR_TASK makes the report replace any existing task stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
      Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("totalUsageTime",totalUsageTime);
    // FLAG_UPDATE_CURRENT refreshes the extra on an existing pending intent with request code 0,
    // so a tap delivers the latest total and not an earlier one. FLAG_IMMUTABLE stops the intent
    // from being altered once it is handed out.
    PendingIntent pIntent = PendingIntent.getActivity(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.addiction_quotes));
    // nextInt(size) yields an index from 0 to size-1; with 10 quotes the index falls between 0 and
    // 9. An empty quote array would make nextInt throw.
    int randomIndex = new Random().nextInt(list.size());
    // Your new random string
    String message = list.get(randomIndex);

    // Using RemoteViews to bind custom layouts into Notification
    RemoteViews remoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.eternal_notification_custom_expanded_layout);
    remoteViewsBig.setTextViewText(R.id.center_text, message);
    remoteViewsBig.setTextViewText(R.id.description,"Today You've Used your Phone "+UsageStat.getHourMinute(totalUsageTime)+" Time & Unlock Count is "+totalUnlockCount);

    RemoteViews remoteViewsSmall = new RemoteViews(context.getPackageName(), R.layout.eternal_notification_custom_layout);
    remoteViewsSmall.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
    remoteViewsSmall.setTextViewText(R.id.title, context.getResources().getString(R.string.app_name));
    remoteViewsSmall.setTextViewText(R.id.notif_time, Util.getCurrentTime());
    remoteViewsSmall.setTextViewText(R.id.description,"Your Today's Usage Report & Top Used Apps");

    Notification notification = new NotificationCompat.Builder(context)
      .setSmallIcon(R.mipmap.ic_launcher)
      .setColor(context.getResources().getColor(R.color.colorAccent))
      .setContentIntent(pIntent)
      .setChannelId("your_hour_channel_01")
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setContent(remoteViewsSmall)
      .build();
    // Auto-cancel removes the notification once it is tapped, and bigContentView supplies the
    // expanded layout shown when the user expands it.
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    notification.bigContentView = remoteViewsBig;
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.defaults |= Notification.DEFAULT_VIBRATE;
    // The null check comes after the notification is built, so a missing manager only skips
    // posting.
    if (mNotifyMgr == null) {
      return;
    }

    // Notification channels exist only from API 26 (O); below that, the builder's channel id is
    // ignored and the notification is posted directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel notificationChannel = new NotificationChannel
        ("your_hour_channel_01", "YourHourNotif", importance);
      mNotifyMgr.createNotificationChannel(notificationChannel);
      mNotifyMgr.notify(1, notification);
    } else{

      mNotifyMgr.notify(1, notification);
    }
  }

}
