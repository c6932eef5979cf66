/*
 * Shows up to the first five entries of a list of per-app usage records, each as the app's icon,
 * name, launch count and run time. Icon and name are resolved from the package name through
 * eternal_NewUtil at each bind, and the run time is formatted by Util.convertMiliToHMS. Which five
 * apps appear depends only on the order of the list the caller passes in; nothing here sorts or
 * filters it.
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
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.List;

public class eternal_TopUsedAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<eternal_DayAppUsage> dayAppUsages;
    private Context context;

    public eternal_TopUsedAppAdapter(Context context, List<eternal_DayAppUsage> dayAppUsages) {
        this.dayAppUsages = dayAppUsages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating against the parent keeps the row's root layout parameters.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eternal_top_used_content, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentView contentView;
        contentView = (ContentView) holder;
        eternal_DayAppUsage dayAppUsage = dayAppUsages.get(position);
        long totalUsage = dayAppUsage.totalUsage;
        // visitCount is what the row shows as the launch count.
        int openCount = dayAppUsage.visitCount;

        contentView.appRunTime.setText(Util.convertMiliToHMS(totalUsage));
        // Icon and name are looked up again on every bind, with the adapter's Context.
        contentView.appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(context,dayAppUsage.pName));
        contentView.appName.setText(eternal_NewUtil.getAppName(context,dayAppUsage.pName));
        contentView.appLaunchCount.setText(String.valueOf(openCount));
    }

    // show at most the top five apps
    @Override
    public int getItemCount() {
        // The cap keeps positions in 0..4, so onBindViewHolder never reads past index 4; a list of
        // 3 gives 3 rows, a list of 12 gives 5, and an empty list gives none.
        return (dayAppUsages.size() <= 5) ? dayAppUsages.size() : 5;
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
