/*
 * Shows the week usage summary as a divided list inside a fragment, with an info menu item that
 * opens a help dialog. The data is loaded in onCreate from the week info list, before onCreateView
 * builds the view, so the list can be bound as soon as the RecyclerView exists. The help text is
 * passed to the dialog under the "faqAnswer" argument key.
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
import com.teltezo.appusagemanagetrack.adapter.eternal_WeekReportAdapter;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.ArrayList;

public class eternal_WeeklyReportFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Filled in onCreate, which the fragment lifecycle runs before onCreateView.
     */
    ArrayList<eternal_DayAppUsage> weekUsageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.eternal_fragment_usage, container, false);
        recyclerView = view.findViewById(R.id.content_list);
        // A null summary leaves the list without an adapter.
        if (weekUsageList != null) {
            initRecyclerView();
        }
        return view;
    }

    public static eternal_WeeklyReportFragment newInstance() {
        return new eternal_WeeklyReportFragment();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new eternal_WeekReportAdapter(weekUsageList, getActivity()));
        // Each call adds one divider; it runs once per created view, on a fresh RecyclerView, so
        // one divider per list.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);
        Log.d(eternal_Constant.TAG, "eternal_WeeklyReportFragment - getWeekUsageSummary() Started");
        // Loaded synchronously between the two log lines, so the log pair brackets how long the
        // summary takes.
        weekUsageList = eternal_NewUtil.getWeekUsageSummary (getActivity(), eternal_NewUtil.getWeekInfoList(getActivity()));
        Log.d(eternal_Constant.TAG, "eternal_WeeklyReportFragment - getWeekUsageSummary() Ended");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_info:
                eternal_AnswerDialog helpDialog = new eternal_AnswerDialog();
                Bundle bundle = new Bundle();
                String message = getResources().getString(R.string.week_report_help);
                bundle.putString("faqAnswer",message);
                helpDialog.setArguments(bundle);
                // Shown through the activity's getFragmentManager() under the tag "helpDialog".
                helpDialog.show(getActivity().getFragmentManager(),"helpDialog");
                break;
        }
        // The info item is not reported as consumed here; the superclass result is returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }

}
