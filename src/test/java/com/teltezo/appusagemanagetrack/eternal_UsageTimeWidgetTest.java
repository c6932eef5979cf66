/*
 * Checks the usage-time widget against a daily goal. The history file is fed and the unlock count
 * is stored as 6. A refresh under a 120-minute goal must then show the minutes left, the unlocks,
 * the used time and a progress bar out of the goal. A 100-minute goal must turn the text into
 * minutes beyond the goal. Enabling the widget must schedule one alarm and disabling it must
 * remove that alarm.
 */
package com.teltezo.appusagemanagetrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_UsageTimeWidgetTest {
    /**
     * Last view inflated from the widget's RemoteViews by refreshed; the test reads its other
     * fields after each refresh.
     */
    private View shown;

    /**
     * Stores the goal in ms as a string, then sends an empty intent to onReceive. It polls by
     * inflating remoteViews until the description contains " <goal> mins". For example, goal 120
     * is stored as "7200000" and the wait is for " 120 mins".
     */
    private String refreshed(eternal_UsageTimeWidget widget, long goalMinutes) throws Exception {
        eternal_Preference.updateDailyUsageTimeGoal(eternal_TestHost.app(), String.valueOf(TimeUnit.MINUTES.toMillis(goalMinutes)));
        widget.onReceive(eternal_TestHost.app(), new Intent());
        // The assignment inside the lambda keeps the last inflated view, so the return line and
        // the test read the same one that passed the check.
        eternal_TestHost.idleUntil("the widget's usage time", () -> (shown = widget.remoteViews.apply(eternal_TestHost.app(), null))
                .<TextView>findViewById(R.id.progress_description).getText().toString().contains(" " + goalMinutes + " mins"));
        return ((TextView) shown.findViewById(R.id.progress_description)).getText().toString();
    }

    @Test
    public void showsUnlocksAndMinutesAgainstTheGoalUntilDisabled() throws Exception {
        Context app = eternal_TestHost.app();
        // feedHistory returns foreground ms, and toMinutes truncates, so 90000 ms counts as 1
        // minute; every expected text below uses this same figure.
        long used = TimeUnit.MILLISECONDS.toMinutes(eternal_TestHost.feedHistory());
        eternal_Preference.updateCount(app, 6);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        eternal_UsageTimeWidget widget = (eternal_UsageTimeWidget) widgets.getAppWidgetProviderFor(widgets.createWidget(eternal_UsageTimeWidget.class, R.layout.eternal_usage_time_widget));

        // With U used minutes, the text must read (120 − U) minutes left, so this case assumes the
        // history stays under 120 minutes.
        assertEquals((120 - used) + " mins left out of 120 mins", refreshed(widget, 120));
        assertEquals("6x", ((TextView) shown.findViewById(R.id.unlock_suffix)).getText().toString());
        assertEquals(eternal_TimeUtil.convertToHMFormat(used), ((TextView) shown.findViewById(R.id.minute)).getText().toString());
        ProgressBar bar = shown.findViewById(R.id.progress);
        assertEquals(120, bar.getMax());
        assertEquals(used, bar.getProgress());
        // Under a 100-minute goal, 110 used minutes would give "10 mins beyond 100 mins", so the
        // history must exceed 100 minutes.
        assertEquals((used - 100) + " mins beyond 100 mins", refreshed(widget, 100));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        widget.onEnabled(app);
        // Counts alarms through the shadow AlarmManager: onEnabled must add exactly one and
        // onDisabled must cancel it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        widget.onDisabled(app);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
