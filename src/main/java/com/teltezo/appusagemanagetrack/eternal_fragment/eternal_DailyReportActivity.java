/*
 * Builds the report screen in one pass in onCreate. It brings the usage database up to date, turns
 * it into per-app summaries, and uses these both for the total time and for the list of top apps.
 * The total comes from the launching intent's "totalUsageTime" extra when it is present, otherwise
 * from the summaries. Pressing back closes this screen and opens the main activity.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.adapter.eternal_TopUsedAppAdapter;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.List;

/**
 * Screen showing today's usage time, unlock count and most used apps, opened from the daily report.
 */
public class eternal_DailyReportActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_fragment_dialog);

        // updateLocalDatabase runs first, so the summaries reflect usage up to now.
        List<eternal_DayAppUsage> dayAppUsageList = eternal_NewUtil.getUsageSummary(this, eternal_NewUtil.updateLocalDatabase(this));
        // The fallback total is computed even when the extra is present, because Java evaluates
        // the argument before the call.
        long totalUsage = getIntent().getLongExtra("totalUsageTime", eternal_NewUtil.getTotalScreenTime(this, dayAppUsageList));

        ((TextView) findViewById(R.id.usage_title)).setText(getResources().getString(R.string.day_usage_time));
        ((TextView) findViewById(R.id.unlock_title)).setText(getResources().getString(R.string.day_usage_unlock));
        ((TextView) findViewById(R.id.most_used_title)).setText(getResources().getString(R.string.most_used_app_of_day));
        ((TextView) findViewById(R.id.total_usage_count)).setText(Util.convertMiliToHMS(totalUsage));
        ((TextView) findViewById(R.id.count)).setText(String.valueOf(eternal_Preference.getUnlockCount(this, Util.getCurrentDate())));
        // The share button is hidden on this screen.
        findViewById(R.id.share_now).setVisibility(View.GONE);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new eternal_TopUsedAppAdapter(this, dayAppUsageList));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen first, then the main activity is started, so
        // going back from the report always leads to the main screen.
        startActivity(new Intent(getApplicationContext(), eternal_MainActivity.class));
    }
}
