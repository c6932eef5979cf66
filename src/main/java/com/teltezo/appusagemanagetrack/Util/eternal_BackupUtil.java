/*
 * Keeps one eternal_DailyAppInfoHistory row per day in ObjectBox: the day's screen time, unlock
 * count and sessions as JSON.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.content.Context;

import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.pojo.DailyAppInfoHistory_;
import com.teltezo.appusagemanagetrack.pojo.WeekInfo;
import com.teltezo.appusagemanagetrack.pojo.eternal_DailyAppInfoHistory;

import io.objectbox.Box;

public class eternal_BackupUtil {

    /**
     * Yesterday's figures come from its WeekInfo row (date "dd/MM/yy") and the unlock count kept
     * under its "dd-MM" key; a row already stored for that date is replaced.
     */
    public static void backUpPreviousDayAppUsage(Context context) {
        eternal_DailyAppInfoHistory history = new eternal_DailyAppInfoHistory();
        history.date = eternal_NewUtil.getWeekDateList().get(0);
        for (WeekInfo info : eternal_NewUtil.getWeekInfoList(context)) {
            if (info.date.equals(history.date)) {
                history.usage = info.usage;
                history.data = info.data;
            }
        }
        history.unlockCount = eternal_Preference.getUnlockCount(context, Util.getLast7dayList().get(1));
        Box<eternal_DailyAppInfoHistory> box = eternal_MyApplication.getApp().getBoxStore().boxFor(eternal_DailyAppInfoHistory.class);
        eternal_DailyAppInfoHistory old = (eternal_DailyAppInfoHistory) box.query().equal(DailyAppInfoHistory_.date, history.date).build().findFirst();
        if (old != null) {
            history.id = old.id;
        }
        box.put(history);
    }
}
