/*
 * Checks how lists of usage entries are folded together and how their screen time is totalled.
 */
package com.teltezo.appusagemanagetrack.pojo;

import static org.junit.Assert.assertEquals;

import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class eternal_AppUsageTest {
    @Test
    public void foldsRunsOfOneAppAndStartsIdleWhereThePreviousEntryEnds() {
        ArrayList<eternal_AppUsage> list = new ArrayList<>(Arrays.asList(new eternal_AppUsage(0, "com.a", 5000),
                new eternal_AppUsage(5000, "com.a", 3000), new eternal_AppUsage(9000, "com.a", 2000),
                new eternal_AppUsage(20000, "Happy Time", 4000), new eternal_AppUsage(24000, "Happy Time", 1000),
                new eternal_AppUsage(30000, "com.b", 1000), new eternal_AppUsage(40000, "Happy Time", 2000)));
        StringBuilder out = new StringBuilder();
        for (eternal_AppUsage u : eternal_AppUsage.filterAppUsageList(list)) out.append(u.pName).append('@').append(u.startTime).append('+').append(u.usageTime).append(' ');
        // Runs of one app merge: the first three entries give com.a starting at 0 and lasting 5000
        // + 3000 + 2000 = 10000. Happy Time entries start where the previous output entry ends, so
        // the first two become one entry at 10000 lasting 5000, and the last starts at 30000 +
        // 1000 = 31000. com.b keeps its own start.
        assertEquals("com.a@0+10000 Happy Time@10000+5000 com.b@30000+1000 Happy Time@31000+2000 ", out.toString());
    }

    @Test
    public void totalScreenTimeLeavesOutIdleAndDisabledApps() {
        eternal_TestHost.app().getSharedPreferences("mobilePePreference", 0).edit().putString("disabledAppsJson", "[\"com.d\"]").apply();
        // Only com.a and com.b count, 10000 + 1000 = 11000; the Happy Time entry, the android
        // entry and the disabled com.d are left out.
        assertEquals(11000, eternal_AppUsage.getTotalScreenTime(eternal_TestHost.app(), Arrays.asList(new eternal_AppUsage(0, "com.a", 10000),
                new eternal_AppUsage(0, "Happy Time", 5000), new eternal_AppUsage(0, "com.b", 1000),
                new eternal_AppUsage(0, "android", 7000), new eternal_AppUsage(0, "com.d", 3000))));
    }
}
