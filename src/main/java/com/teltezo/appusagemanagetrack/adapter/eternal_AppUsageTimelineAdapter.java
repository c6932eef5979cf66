/*
 * Lists app sessions in a RecyclerView, one eternal_open_app_instance_row per eternal_AppInfo,
 * showing the app's name and icon looked up by package name, plus its foreground time and start
 * time.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.List;

public class eternal_AppUsageTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context  context;
    /**
     * Stored as passed, not copied; getItemCount reads its size on each call, so changes to the
     * list appear only after a notify call.
     */
    private List<eternal_AppInfo> appInfoList;

    public eternal_AppUsageTimelineAdapter(List<eternal_AppInfo> appInfoList, Context context) {
        this.appInfoList = appInfoList;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eternal_open_app_instance_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder as a ContentView, so this cast holds for any
        // position.
        ContentView contentView = (ContentView) holder;
        eternal_AppInfo appInfo = appInfoList.get(position);
        // Name and icon are resolved through the context on every bind, using the entry's package
        // name.
        contentView.appName.setText(eternal_NewUtil.getAppName(context,appInfo.pname));
        contentView.appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(context,appInfo.pname));
        // The foreground time and the start time go through different formatters: a duration for
        // the run time and a clock-style time for the launch column.
        contentView.appRunTime.setText(Util.convertMilliToTime(appInfo.totalAppForgroundTime));
        contentView.appLaunchTime.setText(eternal_TimeUtil.getDailyTimeLineStartTime(appInfo.startTime));

    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }


    /**
     * Caches the four row views, looked up once per inflated row, so binding only sets their
     * content.
     */
    public static class ContentView extends RecyclerView.ViewHolder {
        private ImageView appIcon;
        private TextView appName;
        private TextView appLaunchTime;
        private TextView appRunTime;
        ContentView(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            appLaunchTime = itemView.findViewById(R.id.open_time);
            appRunTime = itemView.findViewById(R.id.spent_time);
        }
    }
}
