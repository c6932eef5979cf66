/*
 * Holds one string, disableTimerPackageJson, with a plain getter and setter; it stays null until
 * set.
 */
package com.teltezo.appusagemanagetrack.pojo;

public class DisableTimerPojo {

    private String disableTimerPackageJson;

    public String getDisableTimerPackageJson() {
        return disableTimerPackageJson;
    }

    public void setDisableTimerPackageJson(String disableTimerPackageJson) {
        this.disableTimerPackageJson = disableTimerPackageJson;
    }
}
