/*
 * Public-field row that ObjectBox persists through WeekInfo_ and WeekInfoCursor, keyed by id.
 */
package com.teltezo.appusagemanagetrack.pojo;

public class WeekInfo {
    public long id;
    public String date;
    public long usage;
    public int unlockCount;
    public String data;

}
