/*
 * Plain holder for a date string, a day-of-week number and an unlock count, read and written only
 * through getters and setters that do no checking or conversion.
 */
package com.teltezo.appusagemanagetrack.pojo;

@SuppressWarnings({"SpellCheckingInspection"})
public class WeekDataPojo {
    // Kept as text; nothing in this class parses it or checks its format.
    private String dateofMonth;
    private int    dayOfWeek;
    private int    noOfUnlock;

    public String getDateofMonth() {
        return dateofMonth;
    }

    public void setDateofMonth(String dateofMonth) {
        this.dateofMonth = dateofMonth;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getNoOfUnlock() {
        return noOfUnlock;
    }

    public void setNoOfUnlock(int noOfUnlock) {
        this.noOfUnlock = noOfUnlock;
    }
}
