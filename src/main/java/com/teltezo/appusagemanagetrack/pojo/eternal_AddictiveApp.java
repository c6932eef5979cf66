/*
 * Picks the most used and the most visited app package from a list of per-app usage records,
 * skipping disabled packages and the launcher, and carries the picks across a Parcel. The
 * constructor first takes the earliest eligible entry in the order the list arrives in. It then
 * sorts that same list by visit count, highest first, and takes the earliest eligible entry again.
 * The caller's list is therefore left reordered.
 */
package com.teltezo.appusagemanagetrack.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import static com.teltezo.appusagemanagetrack.Util.eternal_Constant.ARG_HAPPY_TIME;

public class eternal_AddictiveApp implements Parcelable {
    /**
     * Each pick starts as ARG_HAPPY_TIME and keeps that value when no eligible package is found.
     */
    public String mostUsedApp = ARG_HAPPY_TIME, mostVisitedApp = ARG_HAPPY_TIME, trendingApp = ARG_HAPPY_TIME;

    public eternal_AddictiveApp(Context context, ArrayList<WeekInfo> weekInfoList, ArrayList<eternal_DayAppUsage> dayAppUsageList) {

        ArrayList<String> disabledPackages = eternal_NewUtil.getDisabledAppList(context);
        // The launcher is excluded exactly like a disabled package for both picks.
        disabledPackages.add(eternal_NewUtil.getLauncherName(context));
        // Starting at size() serves as a not-found marker: with an empty list, or with every entry
        // excluded, the check below leaves the default in place.
        int mostUsedIndex = dayAppUsageList.size();
        for (int i = 0; i < dayAppUsageList.size(); i++) {
            if (!disabledPackages.contains(dayAppUsageList.get(i).pName)) {
                mostUsedIndex = i;
                break;
            }
        }
        if (mostUsedIndex < dayAppUsageList.size())
            mostUsedApp = dayAppUsageList.get(mostUsedIndex).pName;

        // Most visited first
        Collections.sort(dayAppUsageList, new Comparator<eternal_DayAppUsage>() {
            @Override
            public int compare(eternal_DayAppUsage o1, eternal_DayAppUsage o2) {
                // Arguments are swapped to get descending order; Integer.compare avoids the
                // overflow that subtracting counts could give.
                return Integer.compare(o2.visitCount, o1.visitCount);
            }
        });
        int mostVisitedIndex = dayAppUsageList.size();
        for (int i = 0; i < dayAppUsageList.size(); i++) {
            if (!disabledPackages.contains(dayAppUsageList.get(i).pName)) {
                mostVisitedIndex = i;
                break;
            }
        }
        if (mostVisitedIndex < dayAppUsageList.size())
            mostVisitedApp = dayAppUsageList.get(mostVisitedIndex).pName;
    }


    /**
     * Reads the three strings in the same order writeToParcel writes them, so the two methods must
     * change together.
     */
    protected eternal_AddictiveApp(Parcel in) {
        mostUsedApp = in.readString();
        mostVisitedApp = in.readString();
        trendingApp = in.readString();
    }

    public static final Creator<eternal_AddictiveApp> CREATOR = new Creator<eternal_AddictiveApp>() {
        @Override
        public eternal_AddictiveApp createFromParcel(Parcel in) {
            return new eternal_AddictiveApp(in);
        }

        @Override
        public eternal_AddictiveApp[] newArray(int size) {
            return new eternal_AddictiveApp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mostUsedApp);
        dest.writeString(mostVisitedApp);
        dest.writeString(trendingApp);
    }
}
