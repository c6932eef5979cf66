/*
 * Lists every app's usage for the day in a scrolling list. onCreate builds the list once from the
 * cached usage in eternal_Preference through eternal_NewUtil.getUsageSummary. onCreateView
 * inflates the layout and finds the RecyclerView, and onStart attaches a linear layout, an
 * eternal_ContentAdapter and divider lines once both the list and the view exist. The info menu
 * item opens eternal_AnswerDialog with the daily report help text.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.adapter.eternal_ContentAdapter;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.ArrayList;

/**
 * Fragment that displays the usage summary - Includes each and every apps' usage details
 */

public class eternal_ContentFragment extends Fragment
{
    // Recycler view variables
    ArrayList<eternal_DayAppUsage> usageStatsList;

    /**
     * Set in onCreateView, which runs before onStart, so initRecyclerView can rely on it.
     */
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(eternal_Constant.TAG, "Content Fragment View Created");

        final View contentFragView = inflater.inflate(R.layout.eternal_fragment_usage, container, false);
        recyclerView = contentFragView.findViewById(R.id.content_list);

        return contentFragView;
    }
    public static eternal_ContentFragment newInstance() {
        return new eternal_ContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(eternal_Constant.TAG, "Content Fragment Created");
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        Log.d(eternal_Constant.TAG, "eternal_ContentFragment - getUsageSummary() Started");

        // Computed once per fragment instance here, so returning to this screen reuses the same
        // list instead of reading the cache again.
        usageStatsList = eternal_NewUtil.getUsageSummary(getActivity(), eternal_Preference.getUsageCache(getContext()));
        Log.d(eternal_Constant.TAG, "eternal_ContentFragment - getUsageSummary() Ended");

    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.d(eternal_Constant.TAG, "Content Fragment Started");

        // When the list is null, the recycler is left exactly as it was inflated.
        if (usageStatsList != null)
            initRecyclerView();
    }

    private void initRecyclerView()
    {
        Log.d(eternal_Constant.TAG, "Content Fragment Recycler View Started");
        // Made visible only here, once there is data to show.
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        eternal_ContentAdapter contentAdapter = new eternal_ContentAdapter(usageStatsList, getActivity());
        recyclerView.setAdapter(contentAdapter);
        // onStart runs again on the same view after the app returns, so the divider is added once.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_info)
        {
            eternal_AnswerDialog dialog = new eternal_AnswerDialog();
            Bundle bundle = new Bundle();
            // The help text is passed to the dialog under the key faqAnswer.
            bundle.putString("faqAnswer", getResources().getString(R.string.daily_report_help));
            dialog.setArguments(bundle);
            dialog.show(getActivity().getFragmentManager(), "helpDialog");
        }
        // Every item, including the info item, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
