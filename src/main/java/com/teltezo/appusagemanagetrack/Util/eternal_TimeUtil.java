/*
 * Turns millisecond or minute durations and clock times into short display strings, with each
 * method standing alone and no shared state.
 */
package com.teltezo.appusagemanagetrack.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class eternal_TimeUtil {

    /**
     * Formats the start time of the daily usage time line.
     *
     * @param milliSeconds time for which you want a formatted time
     * @return formatted time in String
     */
    public static String getDailyTimeLineStartTime(long milliSeconds) {
        // hh gives a 12-hour clock with an AM/PM marker in the device's default time zone, e.g.
        // 13:05 becomes "01:05 PM".
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
        return formatter.format(new Date(milliSeconds));
    }

    /**
     * This method converts time (in milliseconds) to readable String.
     *
     * @param milliseconds time in milliseconds
     * @return time converted into hours and minutes
     */
    public static String getTimeForWeekData(long milliseconds) {
          long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
          // Minutes are only what is left after whole hours.
          long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
        String text = "";
        // E.g. 3900000 ms is 1 h 5 min and gives "1 hour 5 minutes"; 7200000 gives "2 hours " with
        // a trailing space, and anything under one minute gives an empty string.
        text = hours > 1 ? hours + " hours " : (hours == 1) ? hours + " hour " : text;
        text = minutes > 0 ? text + minutes + " minutes" : text;
        return text;
    }

    /**
     * This method converts time (in min) to h, m format.
     *
     * @param min time in minutes
     * @return time converted to hh mm
     */
    public static String convertToHMFormat(long min) {
        long hours = min / 60;
        long remainMin = min % 60;
        // E.g. 125 gives "2h 5m", 120 gives "2h", and 45 or 0 give "45m" or "0m".
        return hours > 0 && remainMin == 0 ? hours + "h" : hours == 0 ? remainMin + "m" : hours + "h " + remainMin + "m";
    }
}
