/*
 * Bundles the addictive-app picks, per-app and weekly usage lists, a usage total and a daily
 * timeline array.
 */
package com.teltezo.appusagemanagetrack.pojo;

import java.util.ArrayList;

public class eternal_CompleteDataPojo {
    public eternal_AddictiveApp addictiveApp;
    public ArrayList<eternal_DayAppUsage> dayAppUsageList, weekUsageSummaryList;
    public long totalUsageTime;
    public long[] dailyUsageTimeLine;
}
