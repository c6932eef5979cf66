/*
 * Shows one row per app usage record with icon, name, launch count and run time, formatting the
 * run time through eternal_TimeUtil.getTimeForWeekData. Only the eternal_item_content layout is
 * inflated, whatever viewType is passed, and getItemViewType is not overridden, so every holder is
 * a ContentView and the cast in onBindViewHolder holds. Unlike the top-used list, the row count is
 * not capped; it equals the list size.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.List;

public class eternal_WeekReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_ITEM_VIEW_TYPE = 1;
    private static final int WEEKLY_VIEW_TYPE = 2;
    private static final int LIST_AD_DELTA = 6;

    private List<eternal_DayAppUsage> dayAppUsages;
    private Activity context;

    public eternal_WeekReportAdapter(List<eternal_DayAppUsage> dayAppUsages, Activity context) {
        this.dayAppUsages = dayAppUsages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eternal_item_content, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContentView contentView;
        contentView = (ContentView) holder;

        eternal_DayAppUsage dayAppUsage = dayAppUsages.get(position);

        // The week run time uses its own formatter, getTimeForWeekData, not the HMS format used
        // elsewhere.
        contentView.appRunTime.setText(eternal_TimeUtil.getTimeForWeekData(dayAppUsage.totalUsage));
        // Icon and name are resolved from the package name with the Activity as context on every
        // bind.
        contentView.appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(context,dayAppUsage.pName));
        contentView.appName.setText(eternal_NewUtil.getAppName(context, dayAppUsage.pName));
        // visitCount is shown as the launch count.
        contentView.appLaunchCount.setText(String.valueOf(dayAppUsage.visitCount));

    }

    @Override
    public int getItemCount() {
        // One row per record; an empty list shows no rows.
        return dayAppUsages.size() ;
    }

    public static class ContentView extends RecyclerView.ViewHolder {

        private ImageView appIcon;
        private TextView appName;
        private TextView appLaunchCount;
        private TextView appRunTime;

        ContentView(View itemView) {
            super(itemView);
            appIcon=itemView.findViewById(R.id.app_icon);
            appName=itemView.findViewById(R.id.app_name);
            appLaunchCount=itemView.findViewById(R.id.app_lauch_count);
            appRunTime=itemView.findViewById(R.id.app_run_time);
        }
    }


}
