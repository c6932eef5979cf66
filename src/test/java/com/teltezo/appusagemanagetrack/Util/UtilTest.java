/*
 * Robolectric tests for the date, duration and alarm helpers. Expected date strings are built with
 * the same Calendar and SimpleDateFormat rules as the code under test, so results stay correct on
 * any run day. Unlock counts are written into preferences before getWeekData reads them, and
 * alarms are read back from the shadow AlarmManager after the four scheduling calls.
 */
package com.teltezo.appusagemanagetrack.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.util.Pair;

import com.teltezo.appusagemanagetrack.pojo.WeekDataPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_GoalChallengePojo;
import com.teltezo.appusagemanagetrack.receiver.eternal_CheckServiceReceiver;
import com.teltezo.appusagemanagetrack.receiver.eternal_DailyReportReceiver;
import com.teltezo.appusagemanagetrack.receiver.eternal_UpdateObjectBoxReceiver;
import com.teltezo.appusagemanagetrack.receiver.eternal_WeeklyReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Today moved by offset days and formatted with Locale.US so the digits do not depend on the
     * device locale; day("dd-MM", -1) gives yesterday as day-month.
     */
    private static String day(String pattern, int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    @Test
    public void dateListsRunBackFromTodayAndWeekDataCarriesEachDaysUnlocks() {
        // last7 runs from today back six days in dd-MM, while fromYesterday starts one day earlier
        // and uses yyyy-MM-dd, so the two lists differ in both start and format.
        List<String> last7 = new ArrayList<>(), fromYesterday = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            last7.add(day("dd-MM", -i));
            fromYesterday.add(day("yyyy-MM-dd", -1 - i));
        }
        assertEquals(last7.get(0), Util.getCurrentDate());
        assertEquals(last7, Util.getLast7dayList());
        assertEquals(fromYesterday, Util.getLastWeekFromYesterdayDate());

        // Keys are the dd-MM date plus "unlockCount" in mobilePePreference; today gets 4 and three
        // days ago gets 6.
        eternal_Preference.updateAppLaunchCount(app, last7.get(0) + "unlockCount", 4, "mobilePePreference");
        eternal_Preference.updateAppLaunchCount(app, last7.get(3) + "unlockCount", 6, "mobilePePreference");
        List<String> dates = Util.getLast7dayList();
        // Reversed to oldest first; getWeekData keeps this order, so index 6 is today with 4
        // unlocks, index 3 is three days ago with 6, and day-of-week values are positions 1 to 7.
        Collections.reverse(dates);
        List<WeekDataPojo> week = Util.getWeekData(app, dates);
        for (int i = 0; i < 7; i++) {
            assertEquals(dates.get(i), week.get(i).getDateofMonth());
            assertEquals(i + 1, week.get(i).getDayOfWeek());
            assertEquals(i == 6 ? 4 : i == 3 ? 6 : 0, week.get(i).getNoOfUnlock());
        }

        // getNext21Dates must return 21 entries starting at the given instant itself, the last one
        // exactly 20 calendar days later at the same clock time.
        Calendar start = new GregorianCalendar(2024, Calendar.MARCH, 20, 9, 0);
        List<eternal_GoalChallengePojo> challenge = Util.getNext21Dates(start.getTimeInMillis());
        assertEquals(21, challenge.size());
        assertEquals(start.getTimeInMillis(), challenge.get(0).getTimeInMilli());
        start.add(Calendar.DATE, 20);
        assertEquals(start.getTimeInMillis(), challenge.get(20).getTimeInMilli());
    }

    @Test
    public void durationsAndReportTimesFormat() {
        // 3,723,000 ms is 1 h 2 m 3 s; 93,605,000 ms shows 26 hours because hours do not wrap at
        // 24, and the short form drops seconds once hours are present.
        long time = 3_723_000;
        assertEquals("01:02:03", Util.convertMiliToHMS(time));
        assertEquals("26:00:05", Util.convertMiliToHMS(93_605_000));
        assertEquals("1h 2m", Util.convertMilliToTime(time));
        assertEquals("45s", Util.convertMilliToTime(45_000));
        assertEquals(1, Util.convertMiliToHour(time));
        // convertMiliToMin gives total minutes (62) while convertMiliToMinute gives only the
        // minute part (2).
        assertEquals(62, Util.convertMiliToMin(time));
        assertEquals(2, Util.convertMiliToMinute(time));
        assertEquals("09:30 PM", Util.getReportTime(new Pair<>(21, 30)));
        assertEquals("07:05 AM", Util.getReportTime(new Pair<>(7, 5)));
    }

    @Test
    public void alarmsTargetTheirReceiversAtTheSetTimes() {
        // Daily report at 20:15, weekly at 9:40, and the start-of-day time 3:05 drives the
        // ObjectBox update alarm.
        eternal_Preference.setDailyReportTime(app, new Pair<>(20, 15));
        eternal_Preference.setWeeklyReportTime(app, new Pair<>(9, 40));
        eternal_Preference.setStartDayTime(app, new Pair<>(3, 5));
        Util.alarmManagerDaily(app);
        Util.alarmManagerWeekly(app);
        Util.alarmManagerUpdateObjectbox(app);
        Util.checkServiceAlarm(app);
        Map<String, ScheduledAlarm> alarms = new HashMap<>();
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Keyed by the receiver class in each PendingIntent's saved intent, so a size of 4
            // means four distinct receivers were scheduled.
            alarms.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm);
        }
        assertEquals(4, alarms.size());
        long now = System.currentTimeMillis();
        check(alarms.get(eternal_DailyReportReceiver.class.getName()), 20, 15, AlarmManager.INTERVAL_DAY, now);
        check(alarms.get(eternal_WeeklyReportReceiver.class.getName()), 9, 40, 7 * AlarmManager.INTERVAL_DAY, now);
        check(alarms.get(eternal_UpdateObjectBoxReceiver.class.getName()), 3, 5, AlarmManager.INTERVAL_DAY, now);
        ScheduledAlarm service = alarms.get(eternal_CheckServiceReceiver.class.getName());
        // The service check alarm only needs a positive interval and a first trigger no later than
        // one interval from now.
        assertTrue(service.getIntervalMs() > 0 && service.getTriggerAtMs() <= now + service.getIntervalMs());
    }

    /**
     * Hour and minute are compared in local time, and the trigger must be the next occurrence: if
     * now is 21:00, the 20:15 alarm falls tomorrow, still within one day.
     */
    private static void check(ScheduledAlarm alarm, int hour, int minute, long interval, long now) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(interval, alarm.getIntervalMs());
    }
}
