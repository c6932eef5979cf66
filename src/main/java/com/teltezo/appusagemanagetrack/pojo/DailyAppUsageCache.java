/*
 * Holds one stored record's id, pName, limit, showDialog and lastUpdated, all as package-private
 * fields.
 */
package com.teltezo.appusagemanagetrack.pojo;

public class DailyAppUsageCache {
    long id;
    String pName;
    long limit;
    boolean showDialog;
    String lastUpdated;
}
