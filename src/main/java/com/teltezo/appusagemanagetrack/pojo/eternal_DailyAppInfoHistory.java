/*
 * Public-field record of id, date, usage, unlock count and data text for one day.
 */
package com.teltezo.appusagemanagetrack.pojo;

@SuppressWarnings({"SpellCheckingInspection"})
public class eternal_DailyAppInfoHistory {
    public long id, usage;
    public int unlockCount;
    public String date, data;
}
