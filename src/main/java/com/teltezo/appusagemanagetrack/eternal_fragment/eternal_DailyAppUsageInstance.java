/*
 * Shows each recorded usage session of one app, named by the "packageName" intent extra, as a
 * timeline together with a total count. A background task combines the cached usage records with
 * fresh records collected from the last cache update time up to now. It keeps the records whose
 * package matches and turns each one into an eternal_AppInfo holding its foreground time and start
 * time. onPostExecute puts the number of matches in the count card and binds the list to
 * eternal_AppUsageTimelineAdapter. Back presses are refused while the progress layout is visible.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.adapter.eternal_AppUsageTimelineAdapter;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;

import java.util.ArrayList;
import java.util.List;

public class eternal_DailyAppUsageInstance extends eternal_AllBaseActivity {

    RelativeLayout progressLayout;
    TextView launchCount;
    String packageName;
    TextView appNameMessage;
    TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_fragment_content);
        // This screen turns on the launch-count card of the content layout.
        CardView cardView = findViewById(R.id.total_applaunch_count_card);
        cardView.setVisibility(View.VISIBLE);

        appNameMessage = findViewById(R.id.app_name_message);
        launchCount = findViewById(R.id.count);

        progressLayout = findViewById(R.id.progress_layout);
        progressText = findViewById(R.id.progress_text);
        progressText.setText(getResources().getString(R.string.creating_timeline));

        packageName = getIntent().getStringExtra("packageName");
        // The message is set only when the extra is present. The matching loop in doInBackground
        // still compares against packageName, so it depends on the extra being supplied.
        if (packageName != null) {
            appNameMessage.setText("You Hit " + eternal_NewUtil.getAppName(getApplicationContext(), packageName));
        }

        TextView header = findViewById(R.id.header);
        FloatingActionButton rightSwipe = findViewById(R.id.page_swipe_right);
        // This screen has a single timeline, so the page-swipe button is hidden.
        rightSwipe.setVisibility(View.GONE);

        header.setText("Your Apps Lifeline");

        ImageView help = findViewById(R.id.help);
        // The help dialog gets the "dailyAppTimeline" flag, which selects this screen's help
        // content.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_HelpFragmentDialog helpDialog = new eternal_HelpFragmentDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("dailyAppTimeline", true);
                helpDialog.setArguments(bundle);
                helpDialog.show(getFragmentManager(), "DailyAppUsage");
            }
        });

        new LoadDataTask().execute();
    }

    /**
     * The RecyclerView is looked up on each call. Its padding is always zeroed and a new adapter
     * is built over the given list.
     */
    private void initRecyclerView(List<eternal_AppInfo> appInfoList) {
        RecyclerView recyclerView = findViewById(R.id.content_list);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(new eternal_AppUsageTimelineAdapter(appInfoList, getApplicationContext()));
    }

    @Override
    public void onBackPressed() {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(getApplicationContext(), "Please Wait for few Seconds", Toast.LENGTH_SHORT).show();
        } else {
            // After loading, finishing happens only inside the callback's completed method.
            onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
                @Override
                public void completed() {
                    finish();
                }
            });
        }
    }


    public class LoadDataTask extends AsyncTask<Void, Void, List<eternal_AppInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<eternal_AppInfo> doInBackground(Void... voids) {

            // The query window runs from the last cache update time to now, so it covers only the
            // records newer than the cache. filterAppUsageList is applied to these fresh records
            // but not to the cached ones.
            ArrayList<eternal_AppUsage> todayUsageList = eternal_AppUsage.filterAppUsageList(eternal_NewUtil
                    .getAppUsageList(getApplicationContext(), eternal_NewUtil.getUsageInstance(getApplicationContext(),
                            eternal_Preference.getLastCacheUpdateTime(getApplicationContext()), System.currentTimeMillis())));

            ArrayList<eternal_AppUsage> appUsageList = new ArrayList<>();
            // Cached records are added first and fresh ones after them, so the timeline lists
            // older cached sessions before recent ones.
            appUsageList.addAll(eternal_Preference.getUsageCache(getApplicationContext()));
            appUsageList.addAll(todayUsageList);

            List<eternal_AppInfo> appInfos = new ArrayList<>();
            for (eternal_AppUsage usage : appUsageList) {
                // The package name is matched without regard to case, and every matching record
                // becomes one entry. For example, 3 cached and 2 fresh records for the package
                // give 5 entries.
                if (packageName.equalsIgnoreCase(usage.pName)) {
                    eternal_AppInfo appInfo = new eternal_AppInfo();
                    appInfo.totalAppForgroundTime = usage.usageTime;
                    appInfo.pname = usage.pName;
                    appInfo.startTime = usage.startTime;
                    appInfos.add(appInfo);
                }
            }
            return appInfos;

        }

        @Override
        protected void onPostExecute(List<eternal_AppInfo> appInfos) {
            super.onPostExecute(appInfos);
            progressLayout.setVisibility(View.GONE);
            // The count is simply the number of matching records. With no matches it shows 0 and
            // the list is empty.
            launchCount.setText(String.valueOf(appInfos.size()));

            initRecyclerView(appInfos);
        }
    }
}
