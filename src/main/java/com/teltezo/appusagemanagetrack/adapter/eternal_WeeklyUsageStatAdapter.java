/*
 * Shows one row per day with that day's total usage, taking the days from
 * Util.getLastWeekFromYesterdayDate in reverse order and looking each one up in the map passed in.
 * The row count comes from the map size while each row's date comes from the list, so the map keys
 * and the list must hold the same dates. Each row shows the date, a two-character initial, the
 * time text and a progress bar in minutes.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_CircularTextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class eternal_WeeklyUsageStatAdapter extends RecyclerView.Adapter<eternal_WeeklyUsageStatAdapter.ContentView> {

    private Map<String, Long> usageByDate;

    public eternal_WeeklyUsageStatAdapter(Map<String, Long> usageByDate) {
        this.usageByDate = usageByDate;
    }

    @Override
    public ContentView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eternal_usage_instance_row, parent,false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(ContentView holder, int position) {
        // The date list is rebuilt and reversed on each bind, so row order is the reverse of the
        // order Util returns.
        List<String> lastWeekFromYesterdayDate = Util.getLastWeekFromYesterdayDate();
        Collections.reverse(lastWeekFromYesterdayDate);
        String date = lastWeekFromYesterdayDate.get(position);
        // The Long is unboxed, so a date missing from the map throws NullPointerException.
        long value = usageByDate.get(date);
        holder.dateView.setText(date);
        // substring(5,7) takes the characters at indices 5 and 6, so each date string must be at
        // least 7 characters long or this throws.
        holder.dateInitial.setText(date.substring(5,7));
        holder.appRunTime.setText(" "+ Util.convertMilliToTime(value));
        // toMinutes truncates: 5,400,000 ms gives 90 and 119,999 ms gives 1.
        holder.progressBar.setProgress(Integer.parseInt(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(value))));
    }

    @Override
    public int getItemCount() {
        // Rows are counted from the map, not from the date list used in binding.
        return usageByDate.size();
    }

    static class ContentView extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private eternal_CircularTextView dateInitial;
        private TextView dateView;
        private TextView appRunTime;

        ContentView(View itemView) {
            super(itemView);
            progressBar=itemView.findViewById(R.id.progress);
            dateInitial=itemView.findViewById(R.id.date_initial);
            dateView=itemView.findViewById(R.id.date_view);
            appRunTime=itemView.findViewById(R.id.app_run_time);
        }
    }
}
