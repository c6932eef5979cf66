/*
 * Plain JUnit checks of the time formatting: a twelve-hour clock label for timeline starts, and
 * two duration styles, one in words and one compact.
 */
package com.teltezo.appusagemanagetrack.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class eternal_TimeUtilTest {
    @Test
    public void formatsTimelineStartOnTwelveHourClock() {
        Calendar time = Calendar.getInstance();
        time.set(2024, Calendar.MARCH, 5, 13, 5);
        assertEquals("01:05 PM", eternal_TimeUtil.getDailyTimeLineStartTime(time.getTimeInMillis()));
        time.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals("12:05 AM", eternal_TimeUtil.getDailyTimeLineStartTime(time.getTimeInMillis()));
    }

    @Test
    public void formatsDurations() {
        // 3900000 ms is 65 minutes. A whole number of hours leaves a trailing space, minutes are
        // floored (3599999 gives 59), and anything under a minute gives an empty string.
        assertEquals("1 hour 5 minutes", eternal_TimeUtil.getTimeForWeekData(3900000));
        assertEquals("2 hours ", eternal_TimeUtil.getTimeForWeekData(7200000));
        assertEquals("2 hours 1 minutes", eternal_TimeUtil.getTimeForWeekData(7260000));
        assertEquals("59 minutes", eternal_TimeUtil.getTimeForWeekData(3599999));
        assertEquals("", eternal_TimeUtil.getTimeForWeekData(59999));
        // convertToHMFormat takes minutes, not milliseconds: 125 gives "2h 5m", and a zero part is
        // dropped unless both parts are zero.
        assertEquals("2h 5m", eternal_TimeUtil.convertToHMFormat(125));
        assertEquals("2h", eternal_TimeUtil.convertToHMFormat(120));
        assertEquals("45m", eternal_TimeUtil.convertToHMFormat(45));
        assertEquals("0m", eternal_TimeUtil.convertToHMFormat(0));
    }
}
