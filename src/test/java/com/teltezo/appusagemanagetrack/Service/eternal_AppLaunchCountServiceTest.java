/*
 * Robolectric test that drives the unlock-count service with a stored daily goal and count, then
 * reads back the reminder notification it posts. The helpers inflate the notification's collapsed
 * and expanded RemoteViews and pull out their description text. Order matters: the goal and count
 * are stored before the service is created, the main looper is run, then the count is raised and
 * the clock advanced to see the reminder replaced.
 */
package com.teltezo.appusagemanagetrack.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_AppLaunchCountServiceTest {
    /**
     * Inflates the RemoteViews into a throwaway FrameLayout so the TextView with id description
     * can be read as plain text.
     */
    private static String description(RemoteViews views) {
        Context app = eternal_TestHost.app();
        return ((TextView) views.apply(app, new FrameLayout(app)).findViewById(R.id.description)).getText().toString();
    }

    /**
     * Reads notification id 1 from the shadow NotificationManager; the collapsed view must equal
     * the title exactly, while the expanded view only has to contain the count text.
     */
    private static void assertReminder(String title, String count) {
        Notification reminder = shadowOf((NotificationManager) eternal_TestHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(title, description(reminder.contentView));
        assertTrue(description(reminder.bigContentView).contains(count));
    }

    @Test
    public void remindsAtSeventyPercentOfTheUnlockGoalAndPastIt() throws Exception {
        Context app = eternal_TestHost.app();
        eternal_TestHost.feedHistory();
        eternal_Preference.updateDailyUnlockCountGoal(app, 10);
        // Seven against a goal of ten is exactly 70 percent, the near-goal case named by the test.
        eternal_Preference.updateCount(app, 7);
        Robolectric.buildService(eternal_AppLaunchCountService.class).create();
        // Runs the work the service posted to the main looper on creation; without this no
        // notification exists yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertReminder("You're Near to Your Goal Value of Daily Unlock Count!", " 7 times");
        // Eleven passes the goal of ten; only after the looper advances one hour is notification 1
        // expected to carry the breached title.
        eternal_Preference.updateCount(app, 11);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.HOURS);
        assertReminder("You've Breached Your Goal Value of Daily Unlock Count!", " 11 times");
    }
}
