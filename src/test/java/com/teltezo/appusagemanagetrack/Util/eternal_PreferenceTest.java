/*
 * Tests that preference reads accept values stored under another type, that the usage cache does
 * not carry over to a new day, and that unlock counts are kept per date. Each test writes to the
 * mobilePePreference file directly or through the setters, then reads the values back through the
 * getters.
 */
package com.teltezo.appusagemanagetrack.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class eternal_PreferenceTest {
    private static final long DAY = 86400000;
    private final Context context = eternal_TestHost.app();

    @Test
    public void readsKeysStoredWithAnotherType() {
        // With nothing stored, the daily usage goal is 5400000 ms, which is 90 minutes.
        assertEquals(5400000, eternal_Preference.getDailyUsageTimeGoal(context));
        eternal_Preference.updateDailyUsageTimeGoal(context, "7200000");
        assertEquals(7200000, eternal_Preference.getDailyUsageTimeGoal(context));
        // Stores a String where an int goal is read, an int as an app limit, and a String "false"
        // as a boolean toggle; each must still read back correctly.
        context.getSharedPreferences("mobilePePreference", 0).edit().putString("dailyUnlockCountGoal", "40")
                .putInt("com.a", 60000).putString("DailyReportToggle", "false").apply();
        assertEquals(40, eternal_Preference.getDailyUnlockCountGoal(context));
        assertEquals(60000, eternal_Preference.getAppUsageTimeLimit(context, "com.a"));
        // An app with no stored limit gets 1800000 ms, which is 30 minutes.
        assertEquals(1800000, eternal_Preference.getAppUsageTimeLimit(context, "com.b"));
        assertFalse(eternal_Preference.isDailyReportEnable(context));
    }

    @Test
    public void usageCacheIsDroppedOnAnotherDay() {
        long now = System.currentTimeMillis();
        eternal_Preference.setUsageCache(context, new ArrayList<>(Arrays.asList(new eternal_AppUsage(now - 90000, "com.a", 30000),
                new eternal_AppUsage(now - 60000, "Happy Time", 30000))));
        eternal_Preference.setLastCacheUpdateTime(context, now - 30000);
        assertEquals(2, eternal_Preference.getUsageCache(context).size());
        assertEquals("com.a", eternal_Preference.getUsageCache(context).get(0).pName);
        // An update time from the day before makes the cache read back empty, and resets the
        // update time to today's midnight, as the formatted comparison checks.
        eternal_Preference.setLastCacheUpdateTime(context, now - DAY);
        assertEquals(0, eternal_Preference.getUsageCache(context).size());
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss.SSS", Locale.US);
        assertEquals(format.format(now).substring(0, 8) + " 00:00:00.000", format.format(eternal_Preference.getLastCacheUpdateTime(context)));
        // The cache stays empty even after a same-day update time is restored, so the older
        // entries were removed, not only hidden.
        eternal_Preference.setLastCacheUpdateTime(context, now);
        assertEquals(0, eternal_Preference.getUsageCache(context).size());
    }

    @Test
    public void countsUnlocksUnderEachDate() {
        String today = Util.getCurrentDate();
        String yesterday = new SimpleDateFormat("dd-MM", Locale.US).format(System.currentTimeMillis() - DAY);
        assertEquals(1, eternal_Preference.getUnlockCount(context, today));
        eternal_Preference.updateCount(context);
        eternal_Preference.updateCount(context);
        assertEquals(2, eternal_Preference.getUnlockCount(context, today));
        assertEquals(0, eternal_Preference.getUnlockCount(context, yesterday));
        // Unlock counts are stored as an int under the dd-MM date followed by "unlockCount".
        context.getSharedPreferences("mobilePePreference", 0).edit().putInt(yesterday + "unlockCount", 4).apply();
        // Setting today's count to 7 leaves yesterday's count of 4 unchanged.
        eternal_Preference.updateCount(context, 7);
        assertEquals(7, eternal_Preference.getUnlockCount(context, today));
        assertEquals(4, eternal_Preference.getUnlockCount(context, yesterday));
    }
}
