/*
 * Exercises the per-app time limit screen. Its app list loads on a held AsyncTask. Each row then
 * shows label, limit text, HH:MM:SS and Edit, with Walk before Xray and Game before Maps. Edit
 * opens a dialog with a TimePicker and a timer toggle. Saving writes the limit in ms under the
 * package name in the "mobilePePreference" SharedPreferences, and an app whose timer is switched
 * off appears in the "appInfoListJson" array. edit() and rows() share the list field.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class eternal_CustomizeTimerActivityTest {
    /**
     * RecyclerView of the screen opened most recently; rows() and edit() read it.
     */
    private RecyclerView list;

    @Test
    public void refusesBackWhileLoadingThenEditsLimitAndTimer() {
        eternal_TestHost.install("x.pkg", "Xray");
        eternal_TestHost.install("w.pkg", "Walk");
        // 2700000 ms is 45 minutes, shown as "Max Limit: 45 minutes" and 00:45:00; Walk has no
        // limit stored and shows 30 minutes.
        eternal_Preference.setAppUsageTimeLimit(eternal_TestHost.app(), 2700000, "x.pkg");
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        eternal_CustomizeTimerActivity screen = Robolectric.buildActivity(eternal_CustomizeTimerActivity.class).setup().get();
        // While the loader is held, back must only toast and leave the screen open.
        screen.onBackPressed();
        assertEquals("Please Wait for few Seconds", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Runs the held load, then idles the main looper so its result reaches the list.
        loader.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        list = screen.findViewById(R.id.content_list);
        assertTrue(rows().startsWith("Walk\nMax Limit: 30 minutes\n00:30:00\nEdit\nXray\nMax Limit: 45 minutes\n00:45:00\nEdit\n"));

        // Child 1 is the Xray row, by the order asserted just above.
        list.getChildAt(1).findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((eternal_EditAppTimeLimitDialog) screen.getFragmentManager().findFragmentByTag("editAppTimeLimitDialog")).getDialog();
        assertTrue(eternal_TestHost.texts(dialog.getWindow().getDecorView()).startsWith("Xray\n00:45:00\nTimer on\n"));
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        // 1 hour 10 minutes is 70 × 60000 = 4200000 ms, the value checked after saving.
        picker.setHour(1);
        picker.setMinute(10);
        // The dialog opened with "Timer on", so one click switches it to off.
        dialog.findViewById(R.id.timer_toggle).performClick();
        assertEquals("Timer off", ((TextView) dialog.findViewById(R.id.timer_enable_title)).getText().toString());
        // This button saves: after it, the stored limit, the JSON list and the row text all
        // change.
        dialog.findViewById(R.id.remindMeLaterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = screen.getSharedPreferences("mobilePePreference", 0);
        assertEquals(4200000, prefs.getLong("x.pkg", 0));
        assertTrue(prefs.getString("appInfoListJson", "").contains("\"x.pkg\""));
        assertTrue(rows().contains("Xray\nMax Limit: 1 hour 10 minutes\n01:10:00\n"));

        // Each reopening must show the previous save with the timer still off: 01:10:00 before
        // setting 20, then 01:20:00 before setting 30, built as "01:" + (minute − 10).
        for (int minute : new int[] {20, 30}) {
            list.getChildAt(1).findViewById(R.id.edit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ((eternal_EditAppTimeLimitDialog) screen.getFragmentManager().findFragmentByTag("editAppTimeLimitDialog")).getDialog();
            assertTrue(eternal_TestHost.texts(dialog.getWindow().getDecorView()).startsWith("Xray\n01:" + (minute - 10) + ":00\nTimer off\n"));
            ((TimePicker) dialog.findViewById(R.id.time_picker)).setMinute(minute);
            dialog.findViewById(R.id.remindMeLaterButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Switching one app's timer off and then saving another app's limit must not add or drop
     * entries in the off list.
     */
    @Test
    public void keepsATimerOffWhenAnotherAppsLimitIsApplied() {
        eternal_TestHost.install("org.demo.game", "Game");
        eternal_TestHost.install("org.demo.maps", "Maps");
        // Row 0 is Game; it is saved with its default 30 minutes and the timer off.
        Dialog dialog = edit(0);
        dialog.findViewById(R.id.timer_toggle).performClick();
        dialog.findViewById(R.id.remindMeLaterButton).performClick();
        // Row 1 is Maps; with the hour left at 0, minute 20 stores 1200000 ms.
        dialog = edit(1);
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setMinute(20);
        dialog.findViewById(R.id.remindMeLaterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = eternal_TestHost.app().getSharedPreferences("mobilePePreference", 0);
        assertEquals(1200000, prefs.getLong("org.demo.maps", 0));
        // The exact array proves Maps was not added and Game was kept.
        assertEquals("[\"org.demo.game\"]", prefs.getString("appInfoListJson", ""));

        assertTrue(eternal_TestHost.texts(edit(0).getWindow().getDecorView()).startsWith("Game\n00:30:00\nTimer off\n"));
    }

    /** Opens a new timer screen, lets it load, and presses Edit on the given row. */
    private Dialog edit(int row) {
        PausedExecutorService loader = new PausedExecutorService();
        // Overriding the executor on each call holds the new screen's load until runAll.
        ShadowPausedAsyncTask.overrideExecutor(loader);
        eternal_CustomizeTimerActivity screen = Robolectric.buildActivity(eternal_CustomizeTimerActivity.class).setup().get();
        loader.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        list = screen.findViewById(R.id.content_list);
        // Runs a layout pass so the RecyclerView has child rows before getChildAt.
        rows();
        list.getChildAt(row).findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lives in the platform fragment manager under the tag
        // "editAppTimeLimitDialog".
        return ((eternal_EditAppTimeLimitDialog) screen.getFragmentManager().findFragmentByTag("editAppTimeLimitDialog")).getDialog();
    }

    private String rows() {
        // Without measure and layout a RecyclerView creates no child views; 1080×1920 gives room
        // for the rows the texts are read from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return eternal_TestHost.texts(list);
    }
}
