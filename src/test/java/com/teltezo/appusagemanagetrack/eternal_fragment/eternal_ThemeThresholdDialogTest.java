/*
 * Opens the theme threshold dialog from settings and checks how it validates and stores values.
 * The dialog lives in the framework fragment manager under a fixed tag and is prefilled from the
 * stored limits. Submit stores all three limits only when every field has a value; otherwise it
 * marks the empty field with an error.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_ThemeThresholdDialogTest {
    @Test
    public void marksEmptyFieldThenStoresThresholds() {
        eternal_SettingsActivity settings = Robolectric.buildActivity(eternal_SettingsActivity.class).setup().get();
        settings.findViewById(R.id.set_theme_threshold).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is reached through the framework fragment manager, not the support one.
        Dialog dialog = ((eternal_ThemeThresholdDialog) settings.getFragmentManager().findFragmentByTag("setThemeThreshold")).getDialog();
        EditText light = dialog.findViewById(R.id.light_usage_et), moderate = dialog.findViewById(R.id.moderate_usage_et);
        assertEquals("30 50 80", light.getText() + " " + moderate.getText() + " " + ((EditText) dialog.findViewById(R.id.heavy_usage_et)).getText());

        light.setText("25");
        moderate.setText("");
        dialog.findViewById(R.id.submit_button).performClick();
        assertEquals("Please Enter Goal Range", moderate.getError().toString());
        // With one field empty nothing is stored, so the light limit stays 30 even though 25 was
        // typed.
        assertEquals(30, eternal_Preference.getLightUsageGoalLimit(settings));

        moderate.setText("55");
        dialog.findViewById(R.id.submit_button).performClick();
        assertNull(moderate.getError());
        assertEquals(25, eternal_Preference.getLightUsageGoalLimit(settings));
        assertEquals(55, eternal_Preference.getModerateUsageGoalLimit(settings));
        // The heavy field was never edited, so its prefilled 80 is stored unchanged.
        assertEquals(80, eternal_Preference.getHeavyUsageGoalLimit(settings));
        // Dismissal is posted, so the looper must run before the dialog reads as hidden.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        settings.findViewById(R.id.set_theme_threshold).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ((eternal_ThemeThresholdDialog) settings.getFragmentManager().findFragmentByTag("setThemeThreshold")).getDialog();
        // On a reopened dialog, a submit followed by cancel still leaves it closed.
        dialog.findViewById(R.id.submit_button).performClick();
        dialog.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
