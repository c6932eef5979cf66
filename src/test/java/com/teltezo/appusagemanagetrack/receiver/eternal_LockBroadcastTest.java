/*
 * Checks that the lock receiver adds one to today's unlock count for each user-present broadcast
 * and for a boot-completed intent, leaving another day's count untouched.
 */
package com.teltezo.appusagemanagetrack.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class eternal_LockBroadcastTest {
    @Test
    public void countsEachUnlockAndBootUnderTodaysDate() {
        Context app = eternal_TestHost.app();
        String yesterday = Util.getLast7dayList().get(1);
        app.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putInt(yesterday + "unlockCount", 5).apply();
        // These go through sendBroadcast, so the receiver must be registered for
        // ACTION_USER_PRESENT; the looper idle delivers them, while the boot intent goes to
        // onReceive directly.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        new eternal_LockBroadcast().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Two unlocks plus one boot make 3, and yesterday's seeded 5 stays unchanged.
        assertEquals(3, eternal_Preference.getUnlockCount(app, Util.getCurrentDate()));
        assertEquals(5, eternal_Preference.getUnlockCount(app, yesterday));
    }
}
