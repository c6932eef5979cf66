/*
 * Plain record of one app's usage totals, read through getters; only the id can be changed through
 * a setter in this class.
 */
package com.teltezo.appusagemanagetrack.pojo;

/**
 * ObjectBox entity "AppInfoOfflinePojo": one app's foreground time and launch count.
 */
@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
public class AppInfoOfflinePojo {
    // Record identifier, the only field with a public setter here.
    private long id;
    private String packageName;
    private long totalAppForgroundTime;
    private int appLaunchCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTotalAppForgroundTime() {
        return totalAppForgroundTime;
    }

    public int getAppLaunchCount() {
        return appLaunchCount;
    }
}
