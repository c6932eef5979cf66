/*
 * One stretch of screen time: a package, a start time and a duration, where the package value
 * ARG_HAPPY_TIME marks idle time. getTotalScreenTime sums durations while skipping disabled
 * packages and idle entries. filterAppUsageList compacts a timeline in place by merging
 * neighbouring entries of the same package, then moves each idle entry to start where the entry
 * before it ends. Instances can also travel across a Parcel.
 */
package com.teltezo.appusagemanagetrack.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;

import java.util.ArrayList;
import java.util.List;

import static com.teltezo.appusagemanagetrack.Util.eternal_Constant.ARG_HAPPY_TIME;

@SuppressWarnings({"WeakerAccess"})
public class eternal_AppUsage implements Parcelable {
    public long startTime, usageTime;
    public String pName;

    public eternal_AppUsage() {
    }

    public eternal_AppUsage(long startTime, String pName, long usageTime) {
        this.startTime = startTime;
        this.pName = pName;
        this.usageTime = usageTime;
    }

    // For entries A 300, idle 200 and B 100, with B disabled, the result is 300. Every pName must
    // be non-null, or the equals check throws.
    public static long getTotalScreenTime(Context context, List<eternal_AppUsage> appUsageList) {
        long total = 0;
        ArrayList<String> disabledAppList = eternal_NewUtil.getDisabledAppList(context);
        for (eternal_AppUsage appUsage : appUsageList) {
            if (disabledAppList.contains(appUsage.pName)
                    || appUsage.pName.equals(ARG_HAPPY_TIME))
                continue;
            total += appUsage.usageTime;
        }
        return total;
    }

    public static ArrayList<eternal_AppUsage> filterAppUsageList(ArrayList<eternal_AppUsage> appUsageList) {
        // Merge consecutive entries of the same package
        for (int i = 0; i < appUsageList.size() - 1; i++) {
            if (appUsageList.get(i).pName.equals(
                    appUsageList.get(i + 1).pName)) {
                appUsageList.get(i).usageTime += appUsageList.get(i + 1).usageTime;
                appUsageList.remove(i + 1);
                // Stepping back compares the merged entry with its new neighbour, so A 10, A 20, A
                // 5 collapses to A 35 in a single pass.
                i--;
            }
        }
        // Idle entries start where the previous entry ends
        for (int i = 1; i < appUsageList.size(); i++) {
            if (appUsageList.get(i).pName.equals(ARG_HAPPY_TIME)) {
                // For a predecessor starting at 1000 with duration 250, the idle entry starts at
                // 1250. This runs after merging, so the predecessor already holds its combined
                // duration.
                appUsageList.get(i).startTime = appUsageList.get(i - 1).startTime + appUsageList.get(i - 1).usageTime;
            }
        }
        return appUsageList;
    }

    public boolean isIdleTime() {
        return pName.equals(ARG_HAPPY_TIME);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeString(pName);
        dest.writeLong(usageTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads a long, a string and a long, matching writeToParcel's order.
    protected eternal_AppUsage(Parcel p) {
        startTime = p.readLong();
        pName = p.readString();
        usageTime = p.readLong();
    }

    public static final Creator<eternal_AppUsage> CREATOR = new Creator<eternal_AppUsage>() {
        @Override
        public eternal_AppUsage createFromParcel(Parcel in) {
            return new eternal_AppUsage(in);
        }

        @Override
        public eternal_AppUsage[] newArray(int size) {
            return new eternal_AppUsage[size];
        }
    };
}
