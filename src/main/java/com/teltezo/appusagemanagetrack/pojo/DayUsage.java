package com.teltezo.appusagemanagetrack.pojo;

import com.teltezo.appusagemanagetrack.Util.eternal_Constant;

import java.util.ArrayList;
import java.util.Date;

/**
 * One day's usage summary. When the String constructor is used, date holds text as given; when the
 * long constructor is used, date is formatted by eternal_Constant.dateFormat.
 */
public class DayUsage {
    public String date = "";
    public long totalUsage = 0;
    public int unlockCount = 0;


    public ArrayList<eternal_AppUsage> appUsageList = new ArrayList<>();

    public DayUsage(long date, long totalUsage, int unlockCount, ArrayList<eternal_AppUsage> appUsageList) {
        // The milliseconds value is formatted with the shared eternal_Constant.dateFormat, so the
        // resulting text depends on that format and its timezone.
        this.date = eternal_Constant.dateFormat.format(new Date(date));
        this.totalUsage = totalUsage;
        this.unlockCount = unlockCount;
        // The list is stored as the same reference the caller passed in, and null replaces the
        // empty default.
        this.appUsageList = appUsageList;
    }

    public DayUsage(String date, long totalUsage, int unlockCount, ArrayList<eternal_AppUsage> appUsageList) {
        this.date = date;
        this.totalUsage = totalUsage;
        this.unlockCount = unlockCount;
        this.appUsageList = appUsageList;
    }

}
