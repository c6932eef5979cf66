/*
 * Checks the boot receiver. An intent without the boot action does nothing. The boot action
 * schedules four alarms, each aimed at a different receiver, and starts the floating view service
 * and the launch count service. Preferences set before the call decide the daily report time and
 * allow overlays.
 */
package com.teltezo.appusagemanagetrack.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.teltezo.appusagemanagetrack.Service.eternal_AppLaunchCountService;
import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class eternal_BootCompletedReceiverTest {
    @Test
    public void bootSetsTheAlarmsAgainAndStartsBothServices() {
        Application app = RuntimeEnvironment.getApplication();
        eternal_Preference.setOverlayTimeAllow(app, true);
        eternal_Preference.setDailyReportTime(app, new Pair<>(20, 15));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        new eternal_BootCompletedReceiver().onReceive(app, new Intent());
        // A plain intent without the boot action must schedule no alarm and start no service.
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertNull(shadowOf(app).getNextStartedService());

        new eternal_BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Map<String, ScheduledAlarm> byReceiver = new HashMap<>();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are keyed by the receiver class their pending intent targets, so the set of
            // keys must be exactly the four receivers.
            byReceiver.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm);
        }
        assertEquals(new HashSet<>(Arrays.asList(eternal_UpdateObjectBoxReceiver.class.getName(), eternal_CheckServiceReceiver.class.getName(),
                eternal_DailyReportReceiver.class.getName(), eternal_WeeklyReportReceiver.class.getName())), byReceiver.keySet());
        Calendar daily = Calendar.getInstance();
        daily.setTimeInMillis(byReceiver.get(eternal_DailyReportReceiver.class.getName()).getTriggerAtMs());
        // The daily alarm fires at the stored 20:15, which is 20 * 60 + 15 = 1215 minutes into the
        // local day.
        assertEquals(20 * 60 + 15, daily.get(Calendar.HOUR_OF_DAY) * 60 + daily.get(Calendar.MINUTE));
        // The weekly report alarm repeats every seven days.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, byReceiver.get(eternal_WeeklyReportReceiver.class.getName()).getIntervalMs());
        // getNextStartedService returns services in start order, so the floating view service was
        // started before the launch count service.
        assertEquals(eternal_FloatingViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(eternal_AppLaunchCountService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
