/*
 * Loads the list of installed apps off the main thread, sorts it by name, marks the apps in the
 * disabled list as unselected, and shows the result in a RecyclerView through
 * eternal_UpdateClockTimerAdapter. The nested LoadDataTask shows the progress layout in
 * onPreExecute, builds the list in doInBackground, and hides the progress layout and binds the
 * list in onPostExecute. While the progress layout is visible, back presses are refused. The
 * adapter is kept in a static field so that updateItem can refresh one row of the list.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.adapter.eternal_UpdateClockTimerAdapter;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class eternal_CustomizeTimerActivity extends eternal_AllBaseActivity {

    RecyclerView recyclerView;
    /**
     * Shared with the static updateItem. It stays null until the first LoadDataTask finishes, and each
     * initRecyclerView call replaces it.
     */
    public static eternal_UpdateClockTimerAdapter mAdapter;
    RelativeLayout progressRelative;
    private LinearLayout native_ad_container;

    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_fragment_customize_timer);
        native_ad_container = findViewById(R.id.native_ad_container);
        // The small native ad is placed in the container before the action bar and list are set
        // up.
        Main_smallnative_ad(eternal_CustomizeTimerActivity.this, native_ad_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.customize_timer_title));
            actionBar.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.content_list);

        sharedPreferences = getSharedPreferences("mobilePePreference", MODE_PRIVATE);

        // Pro members get zero padding on the list; everyone else keeps the padding set in the
        // layout.
        if (eternal_Preference.isProMember(getApplicationContext())) {
            recyclerView.setPadding(0, 0, 0, 0);
        }

        progressRelative = findViewById(R.id.progress_layout);

        Log.d(eternal_Constant.TAG, "App Usage Limit Started");
        // The task starts only after progressRelative has been found, because onPreExecute makes
        // that view visible.
        new LoadDataTask().execute();
    }

    @Override
    public void onBackPressed() {
        // The progress layout is visible from LoadDataTask's onPreExecute until its onPostExecute, so
        // during loading a back press shows a toast and the activity stays open.
        if (progressRelative.getVisibility() == View.VISIBLE) {
            Toast.makeText(getApplicationContext(), "Please Wait for few Seconds", Toast.LENGTH_SHORT).show();
        } else {
            // After loading, finish is not called here but deferred to the callback's completed
            // method.
            onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
                @Override
                public void completed() {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow finishes at once and skips the callback path that onBackPressed uses.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_info) {
            // The help text reaches the dialog as the "faqAnswer" string argument.
            eternal_AnswerDialog answerDialog = new eternal_AnswerDialog();
            Bundle bundle = new Bundle();
            bundle.putString("faqAnswer", getResources().getString(R.string.customize_timer_help));
            answerDialog.setArguments(bundle);
            answerDialog.show(getFragmentManager(), "helpDialog");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every call builds a new adapter over the given list and overwrites the static mAdapter.
     */
    private void initRecyclerView(ArrayList<eternal_AppInfo> appInfoArrayList) {
        mAdapter = new eternal_UpdateClockTimerAdapter(this, appInfoArrayList);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Precondition: LoadDataTask must have completed, so that mAdapter is set. The position indexes
     * the sorted list that was handed to the adapter.
     */
    public static void updateItem(int position) {
        mAdapter.notifyItemChanged(position);
    }

    public class LoadDataTask extends AsyncTask<Void, Void, ArrayList<eternal_AppInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressRelative.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<eternal_AppInfo> appInfoArrayList) {
            super.onPostExecute(appInfoArrayList);
            // Hiding the progress layout before binding the list lets back presses through again.
            progressRelative.setVisibility(View.GONE);
            initRecyclerView(appInfoArrayList);
            Log.d(eternal_Constant.TAG, "AppUsageLimit onPostExecute");
        }

        @Override
        protected ArrayList<eternal_AppInfo> doInBackground(Void... voids) {
            Log.d(eternal_Constant.TAG, "AppUsageLimit doInBackground");
            ArrayList<eternal_AppInfo> appInfos = eternal_NewUtil.getPackageNames(getApplicationContext());
            Log.d(eternal_Constant.TAG, "AppUsageLimit getPackageNames");
            ArrayList<String> disabledAppList = new Gson().fromJson(sharedPreferences.getString("appInfoListJson", "[]"), new TypeToken<ArrayList<String>>() {
            }.getType());
            Log.d(eternal_Constant.TAG, "AppUsageLimit getDisabledAppList");
            // Sorts without regard to case, so "apple" comes before "Zoom". A plain compareTo
            // would put "Zoom" first, because uppercase letters sort before lowercase ones.
            Collections.sort(appInfos, new Comparator<eternal_AppInfo>() {
                @Override
                public int compare(eternal_AppInfo ai1, eternal_AppInfo ai2) {
                    return ai1.appname.compareToIgnoreCase(ai2.appname);
                }
            });
            Log.d(eternal_Constant.TAG, "AppUsageLimit Collection");
            // Only apps whose pname is in the disabled list are changed. Every other app keeps the
            // selection state that getPackageNames gave it.
            for (int i = 0; i < appInfos.size(); i++) {
                if (disabledAppList.contains(appInfos.get(i).pname))
                    appInfos.get(i).setSelected(false);
            }
            return appInfos;
        }

    }
}
