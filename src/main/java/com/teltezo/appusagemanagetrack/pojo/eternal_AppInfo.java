/*
 * Holds one app's display name, package, run-time text, foreground total and launch count, plus a
 * selection flag, a start time and an optional list of usage details, and can travel across a
 * Parcel. Only five fields are parcelled: appname, pname, appRunTime, totalAppForgroundTime and
 * appLaunchCount. On the receiving side the field initialisers still run, so selected comes back
 * true, startTime 0 and the detail list null.
 */
package com.teltezo.appusagemanagetrack.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings({"WeakerAccess"})
public class eternal_AppInfo implements Parcelable {
    public String appname = "";
    public String pname = "";
    public String appRunTime;
    // Defaults to true both for new objects and for ones rebuilt from a Parcel.
    public boolean selected = true;
    public long startTime = 0;
    public long totalAppForgroundTime = 0;
    public int appLaunchCount;
    // Not parcelled and has no setter; callers assign the field directly.
    public List<UsageInstanceDailyDetailPojo> usageInstanceDailyDetailPojoList;

    public eternal_AppInfo() {
    }

    // Must read three strings, a long and then an int, exactly matching writeToParcel's order.
    public eternal_AppInfo(Parcel in) {
        appname = in.readString();
        pname = in.readString();
        appRunTime = in.readString();
        totalAppForgroundTime = in.readLong();
        appLaunchCount = in.readInt();
    }

    public static final Creator<eternal_AppInfo> CREATOR = new Creator<eternal_AppInfo>() {
        @Override
        public eternal_AppInfo createFromParcel(Parcel in) {
            return new eternal_AppInfo(in);
        }

        @Override
        public eternal_AppInfo[] newArray(int size) {
            return new eternal_AppInfo[size];
        }
    };

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<UsageInstanceDailyDetailPojo> getUsageInstanceDailyDetailPojoList() {
        return usageInstanceDailyDetailPojoList;
    }

    public long getTotalAppForgroundTime() {
        return totalAppForgroundTime;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appname);
        dest.writeString(pname);
        dest.writeString(appRunTime);
        dest.writeLong(totalAppForgroundTime);
        dest.writeInt(appLaunchCount);
    }
}
