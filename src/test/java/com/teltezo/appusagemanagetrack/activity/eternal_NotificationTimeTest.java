/*
 * Checks the report time screen opened for the weekly report: the intro dialog and title, and that
 * the switch and picker start from the stored toggle and time. Switching on stores the toggle;
 * confirming stores the time, schedules the weekly alarm, marks the intro as done and closes the
 * screen within a second.
 */
package com.teltezo.appusagemanagetrack.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.widget.Switch;
import android.widget.TimePicker;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.receiver.eternal_WeeklyReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_NotificationTimeTest {
    @Test
    public void weeklyScreenStoresSwitchAndTime() {
        Context app = eternal_TestHost.app();
        // Stores a time and a disabled toggle before launch, so the screen's initial state can be
        // checked against them.
        eternal_Preference.setWeeklyReportTime(app, new Pair<>(8, 20));
        eternal_Preference.setWeeklyReportToggleStatus(app, false);
        eternal_NotificationTime screen = Robolectric.buildActivity(eternal_NotificationTime.class,
                new Intent(app, eternal_NotificationTime.class).putExtra("weeklyReport", true)).setup().get();
        assertTrue(eternal_TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .startsWith("Weekly report time\nThe weekly report will arrive at this time.\n"));
        assertEquals("Weekly report\n", eternal_TestHost.texts(screen.findViewById(R.id.notification_report_title_tv)));
        Switch toggle = screen.findViewById(R.id.enable_disable_notification_switch);
        TimePicker picker = screen.findViewById(R.id.timePicker);
        assertFalse(toggle.isChecked());
        // The hour and minute are compared as minutes of the day: 8 × 60 + 20 = 500.
        assertEquals(8 * 60 + 20, picker.getHour() * 60 + picker.getMinute());

        toggle.performClick();
        assertTrue(eternal_Preference.isWeeklyReportEnable(app));
        picker.setHour(19);
        picker.setMinute(45);
        screen.findViewById(R.id.setTime).performClick();
        assertEquals(new Pair<>(19, 45), eternal_Preference.getWeeklyReportTime(app));
        // Only the weekly time changes; the daily report time still reads 21:30.
        assertEquals(new Pair<>(21, 30), eternal_Preference.getDailyReportTime(app));
        // The next alarm's PendingIntent must target the weekly report receiver.
        assertEquals(eternal_WeeklyReportReceiver.class.getName(), shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("introPreference", 0).getBoolean("isIntroDone", false));
        // The screen finishes after a delay, so the looper is idled for a second first.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }
}
