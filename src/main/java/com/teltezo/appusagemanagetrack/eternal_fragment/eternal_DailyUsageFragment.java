/*
 * Fragment that shows the daily usage timeline built from the cached usage records. onCreate
 * groups the cache into dailyTimeline with eternal_NewUtil.groupAppUsageInstances before any view
 * exists. onCreateView then binds that list to eternal_DailyUsageTimelineAdapter. The options menu
 * offers a help dialog and a reverse action that flips the list in place and binds it again.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.adapter.eternal_DailyUsageTimelineAdapter;
import com.teltezo.appusagemanagetrack.pojo.eternal_DailyTimelineListPojo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 */
public class eternal_DailyUsageFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Built once in onCreate. Reversals change this same list in place, so the chosen order stays
     * for the life of the fragment instance.
     */
    ArrayList<eternal_DailyTimelineListPojo> dailyTimeline;


    public eternal_DailyUsageFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, because all the data comes from the usage cache.
     */
    public static eternal_DailyUsageFragment newInstance() {
        eternal_DailyUsageFragment fragment = new eternal_DailyUsageFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(eternal_Constant.TAG, "Daily Usage Fragment View Created");
        View rootView = inflater.inflate(R.layout.eternal_fragment_usage, container, false);
        recyclerView = rootView.findViewById(R.id.content_list);
        // This works because dailyTimeline already exists: the framework calls onCreate before
        // onCreateView.
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(eternal_Constant.TAG, "eternal_DailyUsageFragment groupAppUsageInstances() started");
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        dailyTimeline = eternal_NewUtil.groupAppUsageInstances(eternal_Preference.getUsageCache(getContext()));
        Log.d(eternal_Constant.TAG, "eternal_DailyUsageFragment groupAppUsageInstances() ended");
    }

    private void initRecyclerView() {
        Log.d(eternal_Constant.TAG, "Daily Usage Fragment Recycler View Loaded");
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new eternal_DailyUsageTimelineAdapter(dailyTimeline, getActivity()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_daily_timeline, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_info) {
            eternal_AnswerDialog helpDialog = new eternal_AnswerDialog();
            Bundle bundle = new Bundle();
            bundle.putString("faqAnswer", getResources().getString(R.string.daily_timeline_help));
            helpDialog.setArguments(bundle);
            helpDialog.show(getActivity().getFragmentManager(), "helpDialog");
        } else if (id == R.id.action_reverse) {
            // Reverses the list in place, so a second tap brings back the original order. A new
            // adapter is then built over the reversed list instead of notifying the old one.
            Collections.reverse(dailyTimeline);
            initRecyclerView();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
