/*
 * Usage summary for a package: a date string, the package, a total usage, a visit count and the
 * list of usage stretches behind them, able to pass through a Parcel. The constructors cover a
 * bare total, a date given as epoch milliseconds and formatted with eternal_Constant.dateFormat,
 * and a date given as ready-made text. eternal_AddictiveApp reads pName and visitCount from lists
 * of these when making its picks.
 */
package com.teltezo.appusagemanagetrack.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltezo.appusagemanagetrack.Util.eternal_Constant;

import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings({"WeakerAccess"})
public class eternal_DayAppUsage implements Parcelable {
    public String date = "";
    public String pName = "";
    public long totalUsage = 0;
    public int visitCount = 0;
    // Starts as an empty list, but the five-argument constructors replace it with the caller's
    // list reference as given.
    public ArrayList<eternal_AppUsage> appUsageList = new ArrayList<>();

    public eternal_DayAppUsage() {
    }

    public eternal_DayAppUsage(long totalUsage, int visitCount, String pName) {
        this.totalUsage = totalUsage;
        this.visitCount = visitCount;
        this.pName = pName;
    }

    public eternal_DayAppUsage(long date, long totalUsage, int visitCount, String pName, ArrayList<eternal_AppUsage> appUsageList) {
        // Uses the shared dateFormat object in eternal_Constant, so the stored text follows
        // whatever pattern that object holds.
        this.date = eternal_Constant.dateFormat.format(new Date(date));
        this.totalUsage = totalUsage;
        this.visitCount = visitCount;
        this.pName = pName;
        this.appUsageList = appUsageList;
    }


    public eternal_DayAppUsage(String date, long totalUsage, int visitCount, String pName, ArrayList<eternal_AppUsage> appUsageList) {
        this.date = date;
        this.totalUsage = totalUsage;
        this.visitCount = visitCount;
        this.pName = pName;
        this.appUsageList = appUsageList;
    }

    public eternal_DayAppUsage(Parcel in) {
        date = in.readString();
        totalUsage = in.readLong();
        visitCount = in.readInt();
        pName = in.readString();
        // Order must match writeToParcel: date, total, count, package, then the list.
        appUsageList = in.readArrayList(eternal_AppUsage.class.getClassLoader());
    }

    public static final Creator<eternal_DayAppUsage> CREATOR = new Creator<eternal_DayAppUsage>() {
        @Override
        public eternal_DayAppUsage createFromParcel(Parcel in) {
            return new eternal_DayAppUsage(in);
        }

        @Override
        public eternal_DayAppUsage[] newArray(int size) {
            return new eternal_DayAppUsage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeLong(totalUsage);
        dest.writeInt(visitCount);
        dest.writeString(pName);
        // Each element is written through eternal_AppUsage's own writeToParcel.
        dest.writeList(appUsageList);
    }
}
