/*
 * Robolectric tests that drive the usage utilities with usage events, stored caches and ObjectBox
 * rows, then check the session lists, groups, half-hour slots, week rows and summaries they
 * return. setUp installs com.a and com.b and stores com.d in the disabled list, so every test sees
 * the same installed and disabled apps; com.c and com.e are never installed. The helpers build
 * events and usage lists from offsets, and render a list as name@offset+length so a whole expected
 * list can be compared as one string.
 */
package com.teltezo.appusagemanagetrack.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.google.gson.Gson;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.pojo.WeekInfo;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;
import com.teltezo.appusagemanagetrack.pojo.eternal_DailyTimelineListPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class eternal_NewUtilTest {
    private static final long MIN = 60000;
    private final Context context = eternal_TestHost.app();

    @Before
    public void setUp() {
        eternal_TestHost.install("com.a", "A");
        eternal_TestHost.install("com.b", "B");
        // The disabled list is a JSON array of packages, and entries for com.d in later tests are
        // expected to be dropped because of it.
        context.getSharedPreferences("mobilePePreference", 0).edit().putString("disabledAppsJson", "[\"com.d\"]").apply();
    }

    private static UsageEvents.Event event(String pkg, String cls, long time, int type) {
        return ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(cls).setTimeStamp(time).setEventType(type).build();
    }

    /**
     * Reads the varargs in triples of name, start offset and length. The offset and length must be
     * boxed Long values, such as 0L, because the (long) cast of an Integer throws
     * ClassCastException. A count that is not a multiple of three runs past the end of the array.
     */
    private static ArrayList<eternal_AppUsage> usages(long base, Object... nameStartLength) {
        ArrayList<eternal_AppUsage> list = new ArrayList<>();
        for (int i = 0; i < nameStartLength.length; i += 3) {
            list.add(new eternal_AppUsage(base + (long) nameStartLength[i + 1], (String) nameStartLength[i], (long) nameStartLength[i + 2]));
        }
        return list;
    }

    /**
     * Renders each entry as package@(start minus base)+usage, separated by spaces.
     */
    private static String show(List<eternal_AppUsage> list, long base) {
        StringBuilder out = new StringBuilder();
        for (eternal_AppUsage u : list) out.append(u.pName).append('@').append(u.startTime - base).append('+').append(u.usageTime).append(' ');
        return out.toString().trim();
    }

    /**
     * The fields are cleared before the day is subtracted, so the result is a local day start; for
     * example, midnight(1) is the start of yesterday.
     */
    private static long midnight(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, -daysBack);
        return day.getTimeInMillis();
    }

    @Test
    public void pairsEventsIntoAppSessionsAndHappyTime() {
        long t = 1000000;
        List<UsageEvents.Event> events = Arrays.asList(event("com.a", "com.a.Main", t, 1), event("com.a", "com.a.Main", t + 5000, 2),
                event("com.b", "com.b.Main", t + 7000, 1), event("com.b", "com.b.Main", t + 7800, 2),
                event("com.c", "com.c.Main", t + 10000, 1), event("com.c", "com.c.Main", t + 14000, 2),
                event("com.a", "com.a.Main", t + 15000, 1), event("com.a", "com.a.Other", t + 20000, 2));
        // Only com.a's first pair keeps its name. The 5000–7000 gap becomes Happy Time, and
        // com.b's 800 ms session does not appear. Both the uninstalled com.c and the last com.a
        // pair, whose pause comes from another class, appear as Happy Time of their full length.
        assertEquals("com.a@0+5000 Happy Time@5000+2000 Happy Time@7800+2200 Happy Time@10000+4000 Happy Time@15000+5000",
                show(eternal_NewUtil.getAppUsageList(context, events), t));
        // A lone resume with no pause gives an empty list.
        assertEquals(0, eternal_NewUtil.getAppUsageList(context, events.subList(0, 1)).size());
    }

    @Test
    public void mergesCacheWithIdleGapAndAdvancesUpdateTime() {
        long t = System.currentTimeMillis() - 120 * MIN;
        eternal_Preference.setUsageCache(context, usages(t, "com.a", 0L, 2000L));
        eternal_Preference.setLastCacheUpdateTime(context, t + 2000);
        // After a merge, the update time is the end of the last new entry: 7000 + 3000 = 10000.
        eternal_NewUtil.mergeCache(context, usages(t, "com.b", 7000L, 3000L));
        assertEquals(t + 10000, eternal_Preference.getLastCacheUpdateTime(context));
        List<eternal_AppUsage> merged = eternal_NewUtil.mergeCache(context, usages(t, "com.b", 10500L, 1000L, "com.a", 20000L, 4000L));
        // The gap between the cache end (2000) and the first new start (7000) becomes 5000 of
        // Happy Time. The two com.b entries 500 ms apart join into one entry of 3000 + 1000 =
        // 4000, with the gap itself not counted. The 11500–20000 gap inside the second batch stays
        // unfilled.
        assertEquals("com.a@0+2000 Happy Time@2000+5000 com.b@7000+4000 com.a@20000+4000", show(merged, t));
        assertEquals(show(merged, t), show(eternal_Preference.getUsageCache(context), t));
        // The update time moves to 20000 + 4000, the end of the last merged entry.
        assertEquals(t + 24000, eternal_Preference.getLastCacheUpdateTime(context));
    }

    @Test
    public void updateLocalDatabaseRaisesTodaysUnlockCountButNeverLowersIt() {
        long t = System.currentTimeMillis() - 180 * MIN;
        eternal_TestHost.feed("com.a", t, t + MIN);
        eternal_TestHost.feed("com.b", t + 2 * MIN, t + 3 * MIN);
        eternal_TestHost.feed("com.a", t + 4 * MIN, t + 5 * MIN);
        // An extra type-7 event inside the first com.a session must not add a session of its own:
        // the count below stays at five.
        shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(event("com.a", "com.a.Main", t + 90000, 7));
        // Three sessions plus the two one-minute gaps between them give five entries.
        assertEquals(5, eternal_NewUtil.updateLocalDatabase(context).size());
        assertEquals(2, eternal_Preference.getUnlockCount(context, Util.getCurrentDate()));
        // Sets today's count above the computed value, to show that the next update keeps the
        // higher number.
        eternal_Preference.updateCount(context, 9);
        eternal_TestHost.feed("com.b", t + 7 * MIN, t + 8 * MIN);
        // Entries 5 and 6 are new: the gap from minute 5 to 7 as Happy Time, then com.b from
        // minute 7 to 8.
        assertEquals("Happy Time@300000+120000 com.b@420000+60000", show(eternal_NewUtil.updateLocalDatabase(context).subList(5, 7), t));
        assertEquals(9, eternal_Preference.getUnlockCount(context, Util.getCurrentDate()));
        assertEquals(t + 8 * MIN, eternal_Preference.getLastCacheUpdateTime(context));
    }

    @Test
    public void groupsLongSessionsAloneAndClosesGroupsOverTenMinutes() {
        ArrayList<eternal_AppUsage> input = new ArrayList<>();
        // Eight sessions whose lengths, in minutes, are chosen to hit each grouping rule.
        for (long minutes : new long[]{4, 4, 4, 2, 12, 10, 1, 5}) input.add(new eternal_AppUsage(0, "com.a", minutes * MIN));
        StringBuilder groups = new StringBuilder();
        for (eternal_DailyTimelineListPojo group : eternal_NewUtil.groupAppUsageInstances(input)) {
            for (eternal_AppUsage u : group.dailyTimelineList) groups.append(u.usageTime / MIN).append(',');
            groups.append('|');
        }
        // A group closes once its total exceeds ten minutes (4+4+4 = 12, and 10+1 = 11). The
        // 12-minute session stands alone and also closes the open group holding 2. A session of
        // exactly 10 still opens a group, and the trailing 5 forms its own group.
        assertEquals("4,4,4,|2,|12,|10,1,|5,|", groups.toString());
        // The grouped entries are new objects, not the input instances.
        assertNotSame(input.get(0), eternal_NewUtil.groupAppUsageInstances(input).get(0).dailyTimelineList.get(0));
    }

    @Test
    public void fillsHalfHourSlotsSplittingAtBoundariesWithoutIdleOrDisabledApps() {
        long[] expected = new long[48];
        expected[0] = 10;
        expected[2] = 10;
        expected[3] = 20;
        expected[6] = 10;
        expected[16] = 30;
        expected[17] = 5;
        Arrays.fill(expected, 20, 24, 30);
        // Slots are half hours counted from midnight, and values are minutes. com.a 80–110 splits
        // into 10 in slot 2 and 20 in slot 3, and com.e 480–515 gives 30 and 5. com.e 600–720
        // fills slots 20 to 23. Happy Time (15–70) and the disabled com.d (70–80) add nothing,
        // while the uninstalled com.e still counts.
        assertArrayEquals(expected, eternal_NewUtil.getDailyUsageTimeline(context, usages(midnight(0), "com.a", 5 * MIN, 10 * MIN,
                "Happy Time", 15 * MIN, 55 * MIN, "com.d", 70 * MIN, 10 * MIN, "com.a", 80 * MIN, 30 * MIN, "com.b", 180 * MIN, 10 * MIN,
                "com.e", 480 * MIN, 35 * MIN, "com.e", 600 * MIN, 120 * MIN)));
    }

    @Test
    public void keepsOneStoredRowPerPastDayAndComputesMissingDaysOnce() {
        List<String> dates = eternal_NewUtil.getWeekDateList();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy", Locale.US);
        // The seven dates run from yesterday backwards, formatted dd/MM/yy.
        for (int i = 0; i < 7; i++) assertEquals(format.format(midnight(i + 1)), dates.get(i));
        Box<WeekInfo> box = eternal_MyApplication.getApp().getBoxStore().boxFor(WeekInfo.class);
        box.removeAll();
        // Seeds a stored row for yesterday and one for a date outside the week, each holding a
        // single one-minute com.a session.
        for (String date : new String[]{dates.get(0), "01/01/20"}) {
            WeekInfo info = new WeekInfo();
            info.date = date;
            info.data = new Gson().toJson(usages(midnight(1), "com.a", 0L, MIN));
            box.put(info);
        }
        long day2 = midnight(2) + 600 * MIN;
        // This feed for yesterday is shadowed by the stored row, which is why yesterday's summary
        // total below holds only the stored minute.
        eternal_TestHost.feed("com.b", midnight(1) + 600 * MIN, midnight(1) + 700 * MIN);
        eternal_TestHost.feed("com.a", day2, day2 + 5 * MIN);
        eternal_TestHost.feed("com.b", day2 + 6 * MIN, day2 + 10 * MIN);
        ArrayList<WeekInfo> week = eternal_NewUtil.getWeekInfoList(context);
        assertEquals(7, week.size());
        assertEquals(dates.get(0), week.get(0).date);
        assertEquals(dates.get(1), week.get(1).date);
        // Two days ago is computed from events: 5 + 4 = 9 minutes.
        assertEquals(9 * MIN, week.get(1).usage);
        assertEquals(1, week.get(1).unlockCount);
        eternal_TestHost.feed("com.a", midnight(3) + 600 * MIN, midnight(3) + 700 * MIN);
        // Data fed after the first computation is ignored, because that day's row is now stored.
        assertEquals(0, eternal_NewUtil.getWeekInfoList(context).get(2).usage);
        // Two seeded rows plus six computed days would make eight, so the count of seven means the
        // row dated outside the week is not kept.
        assertEquals(7, box.count());
        ArrayList<eternal_DayAppUsage> summary = eternal_NewUtil.getWeekUsageSummary(context, week);
        assertEquals(2, summary.size());
        assertEquals("com.a", summary.get(0).pName);
        // com.a adds yesterday's stored minute to the 5 minutes from two days ago, in two visits.
        // com.b has only its 4 minutes, so the larger total comes first.
        assertEquals(6 * MIN, summary.get(0).totalUsage);
        assertEquals(2, summary.get(0).visitCount);
        assertEquals(4 * MIN, summary.get(1).totalUsage);
    }

    @Test
    public void summarisesSessionsByAppSortedWithoutIdleOrDisabledApps() {
        ArrayList<eternal_DayAppUsage> summary = eternal_NewUtil.getUsageSummary(context, usages(0, "com.b", 0L, 5000L, "com.a", 0L, 2000L,
                "Happy Time", 0L, 9000L, "com.a", 0L, 4000L, "com.d", 0L, 50000L, "android", 0L, 70000L));
        // Happy Time, the disabled com.d and "android" are all left out, leaving com.a (2000 +
        // 4000 from two sessions) ahead of com.b (5000).
        assertEquals(2, summary.size());
        assertEquals("com.a", summary.get(0).pName);
        assertEquals(6000, summary.get(0).totalUsage);
        assertEquals(2, summary.get(0).visitCount);
        assertEquals(2, summary.get(0).appUsageList.size());
        assertEquals(1, summary.get(1).visitCount);
        summary.add(new eternal_DayAppUsage(9000, 1, "Happy Time"));
        summary.add(new eternal_DayAppUsage(50000, 1, "com.d"));
        // Appended Happy Time and com.d rows add nothing: 6000 + 5000 = 11000.
        assertEquals(11000, eternal_NewUtil.getTotalScreenTime(context, summary));
    }
}
