/*
 * Plain public-field record of an app's name, package, usage total, id and launch count.
 */
package com.teltezo.appusagemanagetrack.pojo;

@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
public class eternal_AppInfoHistory {
    public String name, pName;
    public long usage;
    public int id, launchCount;
}
