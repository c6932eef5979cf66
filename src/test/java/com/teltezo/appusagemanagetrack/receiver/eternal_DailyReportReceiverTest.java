/*
 * Drives the daily report end to end. It schedules the daily alarm, fires it in Robolectric,
 * checks the posted notification, then opens the activity its content intent points at. The toggle
 * preference decides whether any report is posted, and the usage and unlock count on the
 * notification must match those on the day screen.
 */
package com.teltezo.appusagemanagetrack.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_DailyReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_DailyReportReceiverTest {
    /**
     * Fires whichever alarm the daily scheduler set, then idles the main looper so anything queued
     * on the main thread by the alarm has run before the notification is read.
     */
    private static void fireDailyAlarm(Context app) {
        Util.alarmManagerDaily(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmPostsTodaysReportThatOpensTheDayScreen() throws Exception {
        Context app = eternal_TestHost.app();
        eternal_TestHost.grantPermissions();
        long usage = eternal_TestHost.feedHistory();
        // With the toggle off the alarm still fires, but id 1 must stay empty, which shows the
        // preference gates the report.
        eternal_Preference.setDailyReportToggleStatus(app, false);
        fireDailyAlarm(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNull(shadowOf(notifications).getNotification(1));

        eternal_Preference.setDailyReportToggleStatus(app, true);
        eternal_Preference.updateCount(app, 9);
        fireDailyAlarm(app);
        Notification report = shadowOf(notifications).getNotification(1);
        // Inflating the expanded remote view against the app is how the test reads the text a user
        // would see.
        TextView description = report.bigContentView.apply(app, null).findViewById(R.id.description);
        assertEquals("Today You've Used your Phone " + eternal_TimeUtil.convertToHMFormat(TimeUnit.MILLISECONDS.toMinutes(usage))
                + " Time & Unlock Count is 9", description.getText().toString());

        eternal_DailyReportActivity day = Robolectric.buildActivity(eternal_DailyReportActivity.class,
                shadowOf(report.contentIntent).getSavedIntent()).setup().get();
        assertEquals(Util.convertMiliToHMS(usage), ((TextView) day.findViewById(R.id.total_usage_count)).getText().toString());
        assertEquals("9", ((TextView) day.findViewById(R.id.count)).getText().toString());
        String rows = eternal_TestHost.texts(day.findViewById(R.id.recycler_view));
        // Each row gives a name, a count and a duration: Chat with 2 and 55 minutes comes ahead of
        // Video with 1 and 45 minutes, and startsWith allows more rows after them.
        assertTrue(rows, rows.startsWith("Chat\n2\n00:55:00\nVideo\n1\n00:45:00\n"));
    }
}
