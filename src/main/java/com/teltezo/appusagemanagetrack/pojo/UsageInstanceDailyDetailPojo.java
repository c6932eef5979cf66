/*
 * Mutable holder for a date string and a totalTimeInForeground value; date is null and the time is
 * 0 until their setters are called.
 */
package com.teltezo.appusagemanagetrack.pojo;

public class UsageInstanceDailyDetailPojo {
    private String date;
    private long totalTimeInForeground;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }
}
