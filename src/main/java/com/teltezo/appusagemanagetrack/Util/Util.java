/*
 * Small app-wide helpers: date lists and keys ("dd-MM" for unlock counts), permission and service
 * checks, duration formatting, and the repeating alarms behind reports, backups and the widget.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.appusagemanagetrack.eternal_UsageTimeWidget;
import com.teltezo.appusagemanagetrack.pojo.WeekDataPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_GoalChallengePojo;
import com.teltezo.appusagemanagetrack.receiver.eternal_CheckServiceReceiver;
import com.teltezo.appusagemanagetrack.receiver.eternal_DailyReportReceiver;
import com.teltezo.appusagemanagetrack.receiver.eternal_UpdateObjectBoxReceiver;
import com.teltezo.appusagemanagetrack.receiver.eternal_WeeklyReportReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Util {

    public static String getCurrentDate() {
        // Only the day and month are kept, so the key repeats every year; for example, 5 March
        // gives "05-03". Locale.US keeps the digits ASCII whatever the device locale is.
        return new SimpleDateFormat("dd-MM", Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * Today first, then the six days before it, as "dd-MM".
     */
    public static ArrayList<String> getLast7dayList() {
        return getDateList("dd-MM", 0);
    }

    /**
     * Yesterday first, then the six days before it, as "yyyy-MM-dd".
     */
    public static ArrayList<String> getLastWeekFromYesterdayDate() {
        return getDateList("yyyy-MM-dd", -1);
    }

    /**
     * firstDay sets the start day: 0 is today and -1 is yesterday. Each step then goes back one
     * calendar day, so the seven strings run from newest to oldest. Calendar.add crosses month
     * ends; for example, from 02-03 in a non-leap year the list is "02-03", "01-03", "28-02" and
     * so on down to "24-02".
     */
    private static ArrayList<String> getDateList(String pattern, int firstDay) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, firstDay);
        ArrayList<String> dateList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dateList.add(format.format(day.getTime()));
            day.add(Calendar.DATE, -1);
        }
        return dateList;
    }

    /**
     * One entry per given "dd-MM" date, with dayOfWeek 7 for today down to 1 for six days ago.
     */
    public static List<WeekDataPojo> getWeekData(Context context, List<String> dateList) {
        List<String> last7dayList = getLast7dayList();
        List<WeekDataPojo> weekDataList = new ArrayList<>();
        for (String date : dateList) {
            WeekDataPojo weekData = new WeekDataPojo();
            weekData.setDateofMonth(date);
            // indexOf is 0 for today, giving 7, and 6 for six days ago, giving 1. A date outside
            // the last seven days has index -1, so its dayOfWeek becomes 8.
            weekData.setDayOfWeek(7 - last7dayList.indexOf(date));
            // The unlock count is read under the same "dd-MM" key that the date list uses.
            weekData.setNoOfUnlock(eternal_Preference.getUnlockCount(context, date));
            weekDataList.add(weekData);
        }
        return weekDataList;
    }

    /**
     * The start day itself is entry 0, followed by 20 more days, each one calendar day later. The
     * time of day in startDate is kept in every entry.
     */
    public static ArrayList<eternal_GoalChallengePojo> getNext21Dates(long startDate) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(startDate);
        ArrayList<eternal_GoalChallengePojo> dates = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            dates.add(new eternal_GoalChallengePojo(day.getTimeInMillis()));
            day.add(Calendar.DATE, 1);
        }
        return dates;
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Each running service is matched on its full class name. From Android 8 this call
            // lists only the caller's own services, which is enough to check one of them.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isUsageStatPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted. Any other mode, including MODE_DEFAULT, returns
        // false.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean needsOverlayPermission(Context context) {
        // Below API 23 there is no runtime overlay check, so false is returned there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters. NameNotFoundException means the package is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showSnackbar(View view, String message, Context context) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static String getCurrentTime() {
        // The current moment is formatted by the same helper that formats the report time.
        return eternal_TimeUtil.getDailyTimeLineStartTime(System.currentTimeMillis());
    }

    /**
     * (hour, minute) as "hh:mm a", the way the settings picker shows it.
     */
    public static String getReportTime(Pair<Integer, Integer> time) {
        // The string shows no date, so it makes no difference whether getNextTime moved the time
        // to tomorrow.
        return eternal_TimeUtil.getDailyTimeLineStartTime(getNextTime(time));
    }

    public static String convertMiliToHMS(long millis) {
        // Hours are not wrapped at 24, while minutes and seconds take % 60. For example,
        // 90,061,000 ms gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    /**
     * "1h 5m" or "45m"; under a minute "30s".
     */
    public static String convertMilliToTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Exactly 60,000 ms is 1 minute and uses the h/m form, while 59,999 ms gives "59s".
        return minutes > 0 ? eternal_TimeUtil.convertToHMFormat(minutes) : TimeUnit.MILLISECONDS.toSeconds(millis) + "s";
    }

    public static String convertMilliToTimeString(long millis) {
        return eternal_TimeUtil.getTimeForWeekData(millis);
    }

    /**
     * Short form "1h 5m", or long form "1 hour 5 minutes".
     */
    public static String convertTimeToString(long millis, boolean isShort) {
        // The short form truncates to whole minutes, so seconds are lost.
        return isShort ? eternal_TimeUtil.convertToHMFormat(TimeUnit.MILLISECONDS.toMinutes(millis)) : convertMilliToTimeString(millis);
    }

    public static int convertMiliToHour(long millis) {
        // The result is whole hours, truncated; for example, 5,399,999 ms gives 1.
        return (int) TimeUnit.MILLISECONDS.toHours(millis);
    }

    public static int convertMiliToMin(long millis) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static int convertMiliToMinute(long millis) {
        // This is the minute within the hour; for example, 5,400,000 ms is 90 minutes, giving 30.
        return convertMiliToMin(millis) % 60;
    }

    public static void alarmManagerDaily(Context context) {
        // The first trigger is the next occurrence of the daily report time, then about once a
        // day. Inexact repeating lets the system shift delivery.
        setAlarm(context, eternal_DailyReportReceiver.class, getNextTime(eternal_Preference.getDailyReportTime(context)), AlarmManager.INTERVAL_DAY);
    }

    public static void alarmManagerWeekly(Context context) {
        // No weekday is set, so the first run is just the next occurrence of that hour and minute,
        // and runs are then about seven days apart.
        setAlarm(context, eternal_WeeklyReportReceiver.class, getNextTime(eternal_Preference.getWeeklyReportTime(context)), AlarmManager.INTERVAL_DAY * 7);
    }

    public static void alarmManagerUpdateObjectbox(Context context) {
        setAlarm(context, eternal_UpdateObjectBoxReceiver.class, getNextTime(eternal_Preference.getStartDayTime(context)), AlarmManager.INTERVAL_DAY);
    }

    public static void checkServiceAlarm(Context context) {
        // The first trigger is now, then about every 15 minutes.
        setAlarm(context, eternal_CheckServiceReceiver.class, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES);
    }

    /**
     * Same PendingIntent (request code 0, the widget class) that the widget's onDisabled cancels.
     */
    public static void setUsageTimeWidgetAlarm(Context context) {
        setAlarm(context, eternal_UsageTimeWidget.class, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES);
    }

    private static void setAlarm(Context context, Class<?> receiver, long triggerAt, long interval) {
        // Request code 0 with an explicit Intent to the receiver class gives each receiver its own
        // PendingIntent. Calling this again for the same class replaces that alarm instead of
        // adding a second one, because setInexactRepeating replaces alarms with an equal
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // When there is no AlarmManager, no alarm is set and nothing reports it.
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, pendingIntent);
        }
    }

    /**
     * The next moment, from now, at the given hour and minute.
     */
    private static long getNextTime(Pair<Integer, Integer> time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, time.first);
        calendar.set(Calendar.MINUTE, time.second);
        // Seconds and milliseconds are cleared so the trigger falls exactly on the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Because of <=, a time equal to now also moves to tomorrow. For example, at 21:30 a
        // request for 21:00 gives 21:00 tomorrow, while 22:00 gives 22:00 today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis();
    }
}
