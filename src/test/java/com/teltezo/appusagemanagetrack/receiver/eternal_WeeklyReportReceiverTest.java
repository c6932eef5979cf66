/*
 * Exercises the weekly report from alarm to shared image. The weekly alarm is scheduled and fired,
 * the posted notification's text is checked, and its content intent opens the week screen.
 * report() must run before openReport(), because it stores that content intent in a field. One
 * test checks usage totals, row layout and the share button; the other checks that the week's
 * unlock count is the sum of the per-day counts stored in preferences.
 */
package com.teltezo.appusagemanagetrack.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_WeekReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_WeeklyReportReceiverTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1), MIN = TimeUnit.MINUTES.toMillis(1);
    /**
     * Set by report() and read by openReport(); it stays null until report() has run.
     */
    private PendingIntent open;

    private String report() {
        Context app = eternal_TestHost.app();
        Util.alarmManagerWeekly(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Notification report = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        open = report.contentIntent;
        assertEquals("your_hour_channel_01", report.getChannelId());
        return ((TextView) report.bigContentView.apply(app, null).findViewById(R.id.description)).getText().toString();
    }

    private eternal_WeekReportActivity openReport() {
        return Robolectric.buildActivity(eternal_WeekReportActivity.class, shadowOf(open).getSavedIntent()).setup().get();
    }

    @Test
    public void alarmPostsLastWeeksReportThatOpensAndSharesTheWeekScreen() {
        eternal_TestHost.grantPermissions();
        eternal_TestHost.install("com.example.chat", "Chat");
        eternal_TestHost.install("com.example.video", "Video");
        long now = System.currentTimeMillis();
        // There are three sessions: Chat for 10 minutes and Video for 25 minutes three days ago,
        // then Chat for 40 minutes yesterday. The week total is 10 + 25 + 40 = 75 minutes, shown
        // as 01:15:00.
        eternal_TestHost.feed("com.example.chat", now - 3 * DAY - 90 * MIN, now - 3 * DAY - 80 * MIN);
        eternal_TestHost.feed("com.example.video", now - 3 * DAY - 30 * MIN, now - 3 * DAY - 5 * MIN);
        eternal_TestHost.feed("com.example.chat", now - DAY - 60 * MIN, now - DAY - 20 * MIN);

        String description = report();
        assertTrue(description, description.startsWith("Usage Time of the week is 01:15:00 & "));
        eternal_WeekReportActivity week = openReport();
        assertEquals("01:15:00", ((TextView) week.findViewById(R.id.total_usage_count)).getText().toString());
        String rows = eternal_TestHost.texts(week.findViewById(R.id.recycler_view));
        // Chat comes first with a count of 2 and 10 + 40 = 50 minutes, then Video with 1 and 25
        // minutes. Exact equality means no other rows may appear.
        assertEquals("Chat\n2\n00:50:00\nVideo\n1\n00:25:00\n", rows);
        RecyclerView list = week.findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        // Layout checks: the count must sit right of the name, and each row must fill the list's
        // width.
        assertTrue(row.findViewById(R.id.app_lauch_count).getLeft() > row.findViewById(R.id.app_name).getRight());
        assertEquals(list.getWidth(), row.getWidth());

        week.findViewById(R.id.share_now).performClick();
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser intent does.
        Intent share = shadowOf(week).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // Querying the content URI shows the image can be read through a provider and has a size
        // above zero.
        try (Cursor file = week.getContentResolver().query(image, null, null, null, null)) {
            assertTrue(image.toString(), file.moveToFirst() && file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    @Test
    public void weekUnlockTotalIsTheSumOfStoredDailyCounts() {
        Context app = eternal_TestHost.app();
        List<String> days = Util.getLast7dayList();
        // The seeded daily counts are 5 + 7 + 11 = 23, with zeros between them; index i of the
        // last-seven-day list supplies each day's key.
        int[] counts = {5, 0, 7, 0, 0, 0, 11};
        for (int i = 0; i < 7; i++) {
            eternal_Preference.updateAppLaunchCount(app, days.get(i) + "unlockCount", counts[i], "mobilePePreference");
        }
        String description = report();
        assertTrue(description, description.endsWith("Total Unlock Count of Week is 23"));
        eternal_WeekReportActivity week = openReport();
        // The count is read only after 1.1 s of main-looper time, so anything the screen posts
        // with a delay up to that long has already run.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        assertEquals("23", ((TextView) week.findViewById(R.id.count)).getText().toString());
    }
}
