/*
 * Checks that the settings activity shows stored preferences, writes back what the user picks and
 * opens its linked screens. Preferences are seeded directly in the shared preferences file before
 * the activity starts. Helpers then click views by id, idle the main looper and drive the latest
 * time picker dialog. Every helper reads the activity through the field set when it is built, so
 * that field must be set before any helper runs.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.widget.Switch;
import android.widget.TextView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_Intro.eternal_IntroActivity;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.receiver.eternal_DailyReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class eternal_SettingsActivityTest {
    private eternal_SettingsActivity s;

    @Test
    public void showsAndStoresSettingsAndOpensItsScreens() {
        Context app = eternal_TestHost.app();
        eternal_TestHost.grantPermissions();
        ShadowSettings.setCanDrawOverlays(false);
        // The daily goal string is in milliseconds: 3,600,000 ms is one hour, shown as the
        // one-hour label, and the unlock goal of 40 is shown as a count.
        app.getSharedPreferences("mobilePePreference", 0).edit().putBoolean("DailyReportToggle", false)
                .putInt("dailyUnlockCountGoal", 40).putString("dailyGoalValue", "3600000").apply();
        eternal_Preference.setWeeklyReportTime(app, new Pair<>(9, 15));
        s = Robolectric.buildActivity(eternal_SettingsActivity.class).setup().get();
        assertEquals(" 40 Times", text(R.id.dailyUnlockCountLabel));
        assertEquals("1 hour ", text(R.id.dailyUsageLimitLabel));
        assertEquals("09:15 AM", text(R.id.weeklyReportTimeField));
        // No start-of-day time was stored, so the field shows midnight.
        assertEquals("12:00 AM", text(R.id.dailyStartTimeField));
        assertTrue(((Switch) s.findViewById(R.id.weeklyReportSwitch)).isChecked());

        click(R.id.dailyReportTimeField);
        // While the daily report is turned off, tapping its time field opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.dailyReportSwitch);
        assertTrue(eternal_Preference.isDailyReportEnable(app));
        // Once the report is on, picking 7:05 both stores the time and schedules an alarm whose
        // intent targets the daily report receiver.
        pick(R.id.dailyReportTimeField, 7, 5);
        assertEquals("07:05 AM", text(R.id.dailyReportTimeField));
        assertEquals(new Pair<>(7, 5), eternal_Preference.getDailyReportTime(app));
        assertEquals(eternal_DailyReportReceiver.class.getName(), shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        pick(R.id.dailyStartTimeField, 6, 30);
        assertEquals("06:30 AM", text(R.id.dailyStartTimeField));
        assertEquals(new Pair<>(6, 30), eternal_Preference.getStartDayTime(app));
        pick(R.id.weeklyReportTimeField, 8, 45);
        assertEquals("08:45 AM", text(R.id.weeklyReportTimeField));
        assertEquals(new Pair<>(8, 45), eternal_Preference.getWeeklyReportTime(app));
        // Setting the weekly time leaves the start-of-day field unchanged.
        assertEquals("06:30 AM", text(R.id.dailyStartTimeField));

        // Overlays cannot be drawn here, so turning the switch on stores the preference and puts
        // the overlay permission dialog in the container.
        click(R.id.overlay_switch);
        assertTrue(eternal_Preference.IsOverlayTimeAllow(app));
        assertTrue(s.getSupportFragmentManager().findFragmentById(R.id.container) instanceof eternal_OverlayPermissionDialog);

        click(R.id.change_language);
        ShadowDialog.getLatestDialog().findViewById(R.id.in_button).performClick();
        // The chosen locale code is stored, the intro activity is started and settings finishes.
        assertEquals("hi", app.getSharedPreferences("Locale Preference", 0).getString("Saved Locale", ""));
        assertEquals(eternal_IntroActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());

        int[] ids = {R.id.rateUsView, R.id.emailUsView, R.id.setAppUsageLimitView, R.id.disableAppView, R.id.intro_activity, R.id.faq_card};
        String[] opened = {"https://play.google.com/store/apps/details?id=com.famousapps.mobilepe", "mailto:contact@mail.example?bcc=first.user@mail.example,second.user@mail.example",
                eternal_CustomizeTimerActivity.class.getName(), eternal_WatcherAppActivity.class.getName(), eternal_IntroActivity.class.getName(), eternal_FAQActivity.class.getName()};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent next = shadowOf(s).getNextStartedActivity();
            // The first two entries open an external intent and are compared by data string; the
            // rest start app screens and are compared by class name.
            assertEquals(opened[i], i < 2 ? next.getDataString() : next.getComponent().getClassName());
        }
    }

    private String text(int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        s.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The time picker must be the latest dialog shown, and pressing its positive button applies
     * the updated hour and minute.
     */
    private void pick(int id, int hour, int minute) {
        click(id);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }
}
