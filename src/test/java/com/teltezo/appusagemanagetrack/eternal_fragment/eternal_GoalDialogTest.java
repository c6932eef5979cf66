/*
 * Opens the goal dialog from the settings screen and checks its defaults of 01:30 and 50 unlocks.
 * A zero unlock value must be refused with a toast and leave the stored goal unchanged. Valid
 * values must then be stored, with the dialog staying open until the main looper advances by one
 * second.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_GoalDialogTest {
    @Test
    public void refusesZeroThenStoresBothGoals() {
        eternal_SettingsActivity settings = Robolectric.buildActivity(eternal_SettingsActivity.class).setup().get();
        settings.findViewById(R.id.set_goal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((eternal_GoalDialog) settings.getFragmentManager().findFragmentByTag("setGoal")).getDialog();
        assertEquals("01:30", text(dialog, R.id.seekbar_time_tv));
        assertEquals("50", text(dialog, R.id.seekbar_unlock_tv));
        View submit = dialog.findViewById(R.id.submit_button);

        ((SeekBar) dialog.findViewById(R.id.unlock_seekbar)).setProgress(0);
        // Unlock progress is 0 here, so submit must refuse.
        submit.performClick();
        assertEquals("Please set a non-zero value", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the stored unlock goal at its default of 50.
        assertEquals(50, eternal_Preference.getDailyUnlockCountGoal(settings));

        ((SeekBar) dialog.findViewById(R.id.unlock_seekbar)).setProgress(4);
        ((SeekBar) dialog.findViewById(R.id.time_seekbar)).setProgress(7);
        // The expected values fit 5 unlocks and 15 minutes per step: 4 × 5 = 20 unlocks, 7 × 15 =
        // 105 minutes = 6300000 ms, shown as 01:45.
        assertEquals("01:45", text(dialog, R.id.seekbar_time_tv));
        submit.performClick();
        assertEquals(20, eternal_Preference.getDailyUnlockCountGoal(settings));
        assertEquals(6300000, eternal_Preference.getDailyUsageTimeGoal(settings));
        // The dialog is still open right after submit; it closes only after one second of
        // main-looper time.
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads the text of the TextView with the given id in the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
