/*
 * Lets the user choose which installed apps stay ticked, and saves the unticked ones as a disabled
 * list. onCreate sets up the screen and starts LoadDataTask. That task reads and sorts the
 * installed apps off the main thread, unticks those already in the disabled list, and fills the
 * list through initRecyclerView. appInfoList is the state shared by loading, searching and saving.
 * Search filters it into a new adapter on each keystroke, and the save button writes every
 * unticked package name as JSON, then finishes. Back is refused while loading.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_CompleteDataSingleton;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.adapter.eternal_WatcherAppAdapter;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class eternal_WatcherAppActivity extends eternal_AllBaseActivity {
    RecyclerView recyclerView;
    RecyclerView.Adapter mAdapter;
    FloatingActionButton saveAppList;
    /**
     * Master list of apps, null until LoadDataTask finishes. Filtered lists hold these same
     * objects rather than copies, so a selection set on a filtered item is also what save reads
     * here.
     */
    List<eternal_AppInfo> appInfoList;
    LinearLayout progressLayout;
    private LinearLayout native_ad_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_manage_app);
        native_ad_container = findViewById(R.id.native_ad_container);
        Main_smallnative_ad(this,native_ad_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Manage Apps");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.content_list);
        saveAppList = findViewById(R.id.page_swipe_right);

        // For pro members, the list's padding is removed and the save button is pinned to the
        // parent's bottom edge. The cast requires the button's parent to be a RelativeLayout.
        boolean isMember = eternal_Preference.isProMember(getApplicationContext());
        if (isMember) {
            recyclerView.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    saveAppList.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            saveAppList.setLayoutParams(params);
        }

        progressLayout = findViewById(R.id.progress_layout);
        saveAppList.setImageResource(R.drawable.ic_action_check_right);
        // Stays hidden until initRecyclerView first runs, so the click handler below can rely on
        // appInfoList having been set.
        saveAppList.setVisibility(View.GONE);
        saveAppList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                eternal_CompleteDataSingleton.getInstance().isDataUpdated = true;

                // Collects apps that are not selected. For example, A ticked and B unticked gives
                // a JSON array holding only B's package name. The stored list is replaced
                // wholesale, so names of apps absent from appInfoList drop out.
                List<String> disabledAppsList = new ArrayList<>();
                for (int i = 0; i < appInfoList.size(); i++) {
                    if (!appInfoList.get(i).isSelected()) {
                        disabledAppsList.add(appInfoList.get(i).getPname());
                    }
                }
                // apply() writes in the background, so finish() on the next line does not wait for
                // the disk write.
                getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit()
                        .putString("disabledAppsJson", new Gson().toJson(disabledAppsList)).apply();

                finish();
            }
        });
        Log.d(eternal_Constant.TAG, "Package name loading started");
        new LoadDataTask().execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        ComponentName componentName = getComponentName();
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(componentName);
        searchView.setSearchableInfo(searchableInfo);
        // Each text change rebuilds the list from the full appInfoList. Returning false from
        // submit leaves the submit to the SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                initRecyclerView(newText);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Neither branch returns, so both also reach super.onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }
        if (item.getItemId() == R.id.action_info) {
            eternal_AnswerDialog answerDialog = new eternal_AnswerDialog();
            Bundle args = new Bundle();
            args.putString("faqAnswer", getResources().getString(R.string.watcher_setting_help));
            answerDialog.setArguments(args);
            answerDialog.show(getFragmentManager(), "helpDialog");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The progress layout is shown by onPreExecute and hidden by initRecyclerView, so back is
        // refused only while the app list is loading.
        if (progressLayout.getVisibility() == View.VISIBLE) {

            Toast.makeText(getApplicationContext(), "Please Wait for few Seconds", Toast.LENGTH_SHORT).show();
        } else {
            // Finishing is left to the callback, so the activity stays open until
            // onbackAd_fb_to_adex reports completion.
            onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
                @Override
                public void completed() {
                    finish();
                }
            });
        }

    }

    /**
     * Updates the first app whose package name matches, then stops. An unknown name changes
     * nothing.
     */
    public void updateAppInfoList(String pname, boolean isSelected) {
        for (eternal_AppInfo eAppInfo : appInfoList) {
            if (eAppInfo.pname.equals(pname)) {
                eAppInfo.setSelected(isSelected);
                return;
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test on the app name, so "ma" matches "Gmail", and
     * the empty query used after loading matches every app. If loading has not finished, the
     * method returns early and typing has no effect.
     */
    private void initRecyclerView(String searchQuery) {
        List<eternal_AppInfo> filteredList = new ArrayList<>();

        if (appInfoList == null) {
            return;
        }

        for (eternal_AppInfo eAppInfo : appInfoList) {
            if (eAppInfo.appname.toLowerCase().contains(searchQuery.toLowerCase())) {
                filteredList.add(eAppInfo);
            }
        }

        // A new adapter is built for each query. The first call is also where the loading view
        // gives way to the list and the save button.
        mAdapter = new eternal_WatcherAppAdapter(this, filteredList);
        saveAppList.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Add the divider only once; this method runs again on every search change
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(mAdapter);
    }

    public class LoadDataTask extends AsyncTask<Void, Void, List<eternal_AppInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);


        }

        @Override
        protected List<eternal_AppInfo> doInBackground(Void... params) {

            List<eternal_AppInfo> installedApps = eternal_NewUtil.getPackageNames(eternal_WatcherAppActivity.this);
            // Sorting ignores case, so "amazon" comes before "Bank" even though plain String order
            // puts 'B' before 'a'.
            Collections.sort(installedApps, new Comparator<eternal_AppInfo>() {
                public int compare(eternal_AppInfo app1, eternal_AppInfo app2) {
                    return app1.appname.compareToIgnoreCase(app2.appname);
                }
            });
            Log.d(eternal_Constant.TAG, "Package name sorting");
            return installedApps;
        }

        @Override
        protected void onPostExecute(List<eternal_AppInfo> installedApps) {
            super.onPostExecute(installedApps);

            // Falls back to an empty list on null, so the loop below and the save handler never
            // meet a null list.
            if (installedApps == null) {
                eternal_WatcherAppActivity.this.appInfoList = new ArrayList<>();
            } else {
                eternal_WatcherAppActivity.this.appInfoList = installedApps;
            }

            // Apps named in the stored disabled list are unticked. Other apps keep the selection
            // getPackageNames gave them, since this loop never sets true.
            List<String> disabledApps = eternal_NewUtil.getDisabledAppList(getApplicationContext());
            for (int i = 0; i < eternal_WatcherAppActivity.this.appInfoList.size(); i++) {
                if (disabledApps.contains(eternal_WatcherAppActivity.this.appInfoList.get(i).getPname())) {
                    eternal_WatcherAppActivity.this.appInfoList.get(i).setSelected(false);
                }
            }
            initRecyclerView("");
        }
    }
}
