/*
 * Wraps a list of eternal_AppUsage entries so a whole timeline can pass through a Parcel as one
 * object. writeToParcel writes the list with writeList, and the Parcel constructor reads it back
 * with readArrayList. The constructor supplies eternal_AppUsage's class loader so the elements can
 * be recreated.
 */
package com.teltezo.appusagemanagetrack.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class eternal_DailyTimelineListPojo implements Parcelable {
    public ArrayList<eternal_AppUsage> dailyTimelineList;

    public eternal_DailyTimelineListPojo(ArrayList<eternal_AppUsage> dailyTimelineList) {
        this.dailyTimelineList = dailyTimelineList;
    }

    protected eternal_DailyTimelineListPojo(Parcel in) {
        // The class loader lets the Parcel locate eternal_AppUsage.CREATOR for each element; a
        // list written as null comes back as null.
        dailyTimelineList = in.readArrayList(eternal_AppUsage.class.getClassLoader());
    }

    public static final Creator<eternal_DailyTimelineListPojo> CREATOR = new Creator<eternal_DailyTimelineListPojo>() {
        @Override
        public eternal_DailyTimelineListPojo createFromParcel(Parcel in) {
            return new eternal_DailyTimelineListPojo(in);
        }

        @Override
        public eternal_DailyTimelineListPojo[] newArray(int size) {
            return new eternal_DailyTimelineListPojo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(dailyTimelineList);
    }
}
