/*
 * Runs the history-saving receiver twice and checks that yesterday is stored exactly once in the
 * box store, with its total usage and the unlock count kept in preferences for that date. The same
 * runs must start the floating view service, because overlay time is allowed, and must clear the
 * don't-show-again flag set for an app.
 */
package com.teltezo.appusagemanagetrack.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.pojo.eternal_DailyAppInfoHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_UpdateObjectBoxReceiverTest {
    @Test
    public void backsUpYesterdayOnceRestartsTheClockAndClearsDontShowAgain() {
        Application app = RuntimeEnvironment.getApplication();
        long yesterday = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1), minute = TimeUnit.MINUTES.toMillis(1);
        eternal_TestHost.install("com.example.chat", "Chat");
        eternal_TestHost.install("com.example.video", "Video");
        // Chat is used for 20 minutes and Video for 5, both ending by this time yesterday, so the
        // stored usage must be 20 + 5 = 25 minutes.
        eternal_TestHost.feed("com.example.chat", yesterday - 30 * minute, yesterday - 10 * minute);
        eternal_TestHost.feed("com.example.video", yesterday - 5 * minute, yesterday);
        // Index 1 of the last-seven-day list is the key used here for yesterday, and its count of
        // 9 must reach the saved row.
        app.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putInt(Util.getLast7dayList().get(1) + "unlockCount", 9).apply();
        eternal_Preference.setOverlayTimeAllow(app, true);
        eternal_Preference.setSystemDialogDontShowAgain(app, true, "com.example.chat");

        new eternal_UpdateObjectBoxReceiver().onReceive(app, new Intent());
        // The second run must not add a row, since exactly one row must exist after two runs for
        // the same day.
        new eternal_UpdateObjectBoxReceiver().onReceive(app, new Intent());
        List<eternal_DailyAppInfoHistory> rows = eternal_MyApplication.getApp().getBoxStore().boxFor(eternal_DailyAppInfoHistory.class).getAll();
        assertEquals(1, rows.size());
        assertEquals(eternal_NewUtil.getWeekDateList().get(0), rows.get(0).date);
        assertEquals(25 * minute, rows.get(0).usage);
        assertEquals(9, rows.get(0).unlockCount);
        assertEquals(eternal_FloatingViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(eternal_Preference.isSystemDialogDontShowAgain(app, "com.example.chat"));
    }
}
