/*
 * Lists each app's usage for a day against its saved time limit. The limit comes from
 * eternal_Preference by package name, both values are converted to minutes, and a progress bar is
 * colored green, orange or red by how close the usage is to the limit. Tapping a row opens
 * eternal_DailyAppUsageInstance with the package name in the "packageName" extra.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_DailyAppUsageInstance;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.List;

public class eternal_ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<eternal_DayAppUsage> appUsages;
    /**
     * Must be an Activity because row clicks call startActivity on it; it also supplies the
     * resources and the limit lookup.
     */
    private Activity context;

    public eternal_ContentAdapter(List<eternal_DayAppUsage> appUsages, Activity appCompatActivity) {
        Log.d(eternal_Constant.TAG, "Content Adapter Constructor");
        this.appUsages = appUsages;
        this.context = appCompatActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eternal_item_content_daily_report, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ContentView contentView = (ContentView) holder;
        final eternal_DayAppUsage dayAppUsage = appUsages.get(position);
        // A limit of 0 minutes gives a threshold of 0, so any usage, even 0, goes to the red
        // branch with max equal to usage.
        int goal=Util.convertMiliToMin(eternal_Preference.getAppUsageTimeLimit(context,dayAppUsage.pName));
        // Usage above 70% of the limit is shown as a warning
        int warningThreshold=goal-((goal*30)/100);
        int totalusage=Util.convertMiliToMin(dayAppUsage.totalUsage);
        String usagestr=Util.convertTimeToString(dayAppUsage.totalUsage,true);
        contentView.appRunTime.setText(usagestr+" used out of "+goal+" mins");
        // Worked example with a 60 min limit: the threshold is 60-18=42, so 42 to 59 min is
        // orange, 60 or more is red and below 42 is green. Integer division rounds down, so a 45
        // min limit gives 13 and a threshold of 32.
        if(totalusage>=warningThreshold && totalusage<goal)
        {
            contentView.progressBar.setMax(goal);
            contentView.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.custom_progressbar_orange));
            contentView.progressBar.setProgress(totalusage);
        }
        else if(totalusage>=goal)
        {
            // Over the limit, the max becomes the usage and the progress becomes the limit, so the
            // bar shows what share of the usage fell within the limit: 75 min against 60 fills
            // 80%.
            contentView.progressBar.setMax(totalusage);
            contentView.progressBar.setProgress(goal);
            contentView.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.custom_progressbar_red));
        }else {
            contentView.progressBar.setMax(goal);
            contentView.progressBar.setProgress(totalusage);
            contentView.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.custom_progressbar_green));
        }
        contentView.appName.setText(eternal_NewUtil.getAppName(context,dayAppUsage.pName));
        contentView.appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(context,dayAppUsage.pName));
        contentView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // dayAppUsage is final, so the listener reads the item that was bound to this
                    // row.
                    Intent intent = new Intent(context, eternal_DailyAppUsageInstance.class);
                    intent.putExtra("packageName", dayAppUsage.pName);
                    context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return appUsages.size();
    }


    static class ContentView extends RecyclerView.ViewHolder {
        private ImageView appIcon;
        private TextView appName;
        private TextView appRunTime;
        private ProgressBar progressBar;
        ContentView(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            appRunTime = itemView.findViewById(R.id.app_run_time);

        }
    }
}
