/*
 * Shows the usage reports screen: a toolbar with an up arrow, a native ad container and three
 * swipeable tabs. onCreate reads the shared complete-data object from
 * eternal_CompleteDataSingleton. When that object is null, the activity sets the singleton's flag
 * and closes. Otherwise showFragments attaches SectionsPagerAdapter to the ViewPager and links the
 * TabLayout to it. The up button and the back key both end in finish(); the back path finishes
 * only after the base class callback completes.
 */
package com.teltezo.appusagemanagetrack.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_CompleteDataSingleton;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_ContentFragment;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_DailyUsageFragment;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_WeeklyReportFragment;
import com.teltezo.appusagemanagetrack.pojo.eternal_CompleteDataPojo;

import io.reactivex.disposables.Disposable;

public class eternal_UsageReportActivity extends eternal_AllBaseActivity {

    ViewPager viewPager;

    TabLayout tabLayout;

    /**
     * Taken from the singleton in onCreate; only its null check decides whether the tabs are
     * built, and the fragments are created without it.
     */
    eternal_CompleteDataPojo completeData;

    private LinearLayout native_ad_container;


    /**
     * Disposed in onStop when it is set and still live; when null, onStop leaves it alone.
     */
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.eternal_activity_usage);
        Log.d(eternal_Constant.TAG, "Usage Report Activity Created");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        native_ad_container = findViewById(R.id.native_ad_container);


        // Runs after the container lookup so the base class receives the looked-up view.
        Main_smallnative_ad(this,native_ad_container);


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);


        // getSupportActionBar returns null when no action bar is installed, so the title and up
        // indicator are set only when the toolbar took effect.
        if (actionBar != null) {
            actionBar.setTitle("Usage Reports");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        completeData = eternal_CompleteDataSingleton.getInstance().getCompleteData();

        // With no data, the singleton's isDataUpdated flag is set and the activity closes before
        // any pager or tab is set up.
        if (completeData == null) {
            eternal_CompleteDataSingleton.getInstance().isDataUpdated = true;
            finish();
        } else {
            showFragments();
        }


        Log.d(eternal_Constant.TAG, "Exit onCreate eternal_UsageReportActivity");
    }


    public void showFragments() {
        Log.d(eternal_Constant.TAG, "Initializing Adapter");
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        Log.d(eternal_Constant.TAG, " Setting Adapter");
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the adapter
        // must be attached first.
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        Log.d(eternal_Constant.TAG, " Process finished");
    }


    /**
     * Maps pager positions to fragments and tab titles. getCount's 3 and both switches must agree,
     * since position 2 reaches the default case in each. The fragments come from static
     * newInstance factories and take no arguments from this activity.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            switch (position) {
                case 0:
                    return eternal_DailyUsageFragment.newInstance();

                case 1:
                    return eternal_ContentFragment.newInstance();

                default:
                    return eternal_WeeklyReportFragment.newInstance();

            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "What's been cooking";
                case 1:
                    return "Tap that app";
                default:
                    return "Sneak Through The Week";

            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes the activity, then still passes the item to super.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            Log.d(eternal_Constant.TAG, "eternal_UsageReportActivity Subscription Disposed");
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when the callback's
        // completed() runs.
        onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
            @Override
            public void completed() {
                finish();
            }
        });
    }

}
