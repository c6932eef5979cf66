/*
 * Screen time for the daily report, and a log line of yesterday's backed-up usage.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.content.Context;
import android.util.Log;

import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.pojo.DailyAppInfoHistory_;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;
import com.teltezo.appusagemanagetrack.pojo.eternal_DailyAppInfoHistory;

import java.util.concurrent.TimeUnit;

/**
 * Every method is static, so the class is used without an instance.
 */
public class UsageStat {

    /**
     * Today's screen time in ms, after bringing the usage cache up to now.
     */
    public static long printCurrentUsageStatus(Context context) {
        return eternal_AppUsage.getTotalScreenTime(context, eternal_NewUtil.updateLocalDatabase(context));
    }

    public static String getHourMinute(long millis) {
        // Only whole minutes are formatted, so seconds are dropped; for example, 90,500 ms becomes
        // 1 minute.
        return eternal_TimeUtil.convertToHMFormat(TimeUnit.MILLISECONDS.toMinutes(millis));
    }

    public static void printYesterdayUsageStatus(Context context) {
        // Entry 0 of getWeekDateList is taken as yesterday. It is the same call the backup uses to
        // fill the date field, so this query matches the row the backup stored.
        String yesterday = eternal_NewUtil.getWeekDateList().get(0);
        // findFirst returns null when no row has been stored for that date.
        eternal_DailyAppInfoHistory history = (eternal_DailyAppInfoHistory) eternal_MyApplication.getApp().getBoxStore().boxFor(eternal_DailyAppInfoHistory.class)
                .query().equal(DailyAppInfoHistory_.date, yesterday).build().findFirst();
        // When there is no stored row, nothing is logged.
        if (history != null) {
            Log.d(eternal_Constant.TAG, "Usage of " + yesterday + ": " + getHourMinute(history.usage) + ", unlocks: " + history.unlockCount);
        }
    }
}
