/*
 * Bean for one day's stored totals: date text and milliseconds, day and month numbers, total
 * usage, total unlock count and a JSON string of the app list. eternal_MyObjectBox declares an
 * entity under this class's name whose eight properties have these same names and types, so
 * renaming or retyping a field here has to be mirrored in that model.
 */
package com.teltezo.appusagemanagetrack.pojo;

@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
public class eternal_AppInfoOfflineJsonPojo{

    // Declared in the model as property 1, the one carrying the id flag.
    private long id;
    private String date;
    private long dateMilli;
    // Kept alongside dateMilli and date; the setters do nothing to keep the three consistent.
    private int dateNumber;
    private int monthNumber;
    private long totalUsageOfTheDay;
    private int totalUnlockCount;
    // Held as one string; no JSON parsing or checking happens in this class.
    private String allAppListJson;

    public int getDateNumber() {
        return dateNumber;
    }

    public void setDateNumber(int dateNumber) {
        this.dateNumber = dateNumber;
    }

    public int getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    public int getTotalUnlockCount() {
        return totalUnlockCount;
    }

    public void setTotalUnlockCount(int totalUnlockCount) {
        this.totalUnlockCount = totalUnlockCount;
    }

    public long getTotalUsageOfTheDay() {
        return totalUsageOfTheDay;
    }

    public void setTotalUsageOfTheDay(long totalUsageOfTheDay) {
        this.totalUsageOfTheDay = totalUsageOfTheDay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDateMilli() {
        return dateMilli;
    }

    public void setDateMilli(long dateMilli) {
        this.dateMilli = dateMilli;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAllAppListJson() {
        return allAppListJson;
    }

    public void setAllAppListJson(String allAppListJson) {
        this.allAppListJson = allAppListJson;
    }
}
