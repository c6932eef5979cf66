/*
 * Shows one app's foreground time for each date returned by Util.getLastWeekFromYesterdayDate as a
 * list. onCreateView inflates the shared content layout, hides the parts this screen doesn't use,
 * wires the help icon and keeps the fragment arguments. onStart reads the eternal_AppInfo from
 * those arguments, sums its daily records per date and hands the resulting map to
 * eternal_WeeklyUsageStatAdapter. onResume gives the root view focus so that releasing the back
 * key pops the fragment back stack.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.adapter.eternal_WeeklyUsageStatAdapter;
import com.teltezo.appusagemanagetrack.pojo.UsageInstanceDailyDetailPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class eternal_DailyUsageInstanceFragment extends Fragment {

    /**
     * Arguments saved in onCreateView and read in onStart, so onStart relies on onCreateView
     * having run first.
     */
    Bundle bundle;
    /**
     * Root of the inflated layout; onStart, initRecyclerView and onResume all find or configure
     * views through it.
     */
    View view;

    public eternal_DailyUsageInstanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.eternal_fragment_content, container, false);
        // The shared content layout carries a swipe button and a header this screen doesn't use,
        // so both are set to GONE and take no space.
        FloatingActionButton page_swipe_right = view.findViewById(R.id.page_swipe_right);
        page_swipe_right.setVisibility(View.GONE);
        TextView header = view.findViewById(R.id.header);
        header.setVisibility(View.GONE);

        final ImageView help = view.findViewById(R.id.help);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_HelpFragmentDialog dialogFragment =
                        new eternal_HelpFragmentDialog();
                Bundle arguments = new Bundle();
                arguments.putBoolean("weeklyAppTimeline", true);
                dialogFragment.setArguments(arguments);
                // Shown through the activity's platform fragment manager because
                // eternal_HelpFragmentDialog extends android.app.DialogFragment, not the androidx
                // one.
                dialogFragment.show(getActivity().getFragmentManager(),
                        "DailyAppUsage");
            }
        });

        bundle = this.getArguments();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The app whose week is shown; when it is absent the map stays empty and the list is still
        // set up with no rows.
        eternal_AppInfo appInfo = bundle.getParcelable("appInfo");

        TextView appNameTv = view.findViewById(R.id.app_name);

        Map<String, Long> usageTimeMap = new HashMap<>();

        if (appInfo != null) {

            appNameTv.setText(appInfo.getAppname());

            Drawable image = eternal_NewUtil.getAppIcon(getContext(), appInfo.pname);
            // setCompoundDrawables draws the icon at the drawable's existing bounds, unlike the
            // WithIntrinsicBounds variant; the icon sits left of the name with 20 px between them.
            appNameTv.setCompoundDrawables(image, null, null, null);
            appNameTv.setCompoundDrawablePadding(20);

            // Start, To build hashMap of last 7 days date and Usage time
            List<UsageInstanceDailyDetailPojo> usageInstanceDailyDetailPojoList = appInfo.getUsageInstanceDailyDetailPojoList();

            List<String> dateList = Util.getLastWeekFromYesterdayDate();

            // For each date, every record is scanned and the foreground times of records whose
            // date string matches, ignoring case, are added up, so several records on one day are
            // summed: 600000 and 300000 ms give 900000 ms. Work grows as dates times records.
            for (int dayIndex = 0; dayIndex < dateList.size(); ++dayIndex) {
                long dailyUsageTimeCount = 0;
                // just takes the total of app usage time of a specific day and add here
                if (usageInstanceDailyDetailPojoList != null) {
                    for (int recordIndex = 0; recordIndex < usageInstanceDailyDetailPojoList.size(); ++recordIndex) {
                        if (dateList.get(dayIndex).equalsIgnoreCase(usageInstanceDailyDetailPojoList.get(recordIndex).getDate())) {
                            dailyUsageTimeCount += usageInstanceDailyDetailPojoList.get(recordIndex).getTotalTimeInForeground();
                        }
                    }
                    // A date with no matching record still gets an entry of 0, so every listed
                    // date has a row; when the record list is null nothing is put and the map
                    // stays empty.
                    usageTimeMap.put(dateList.get(dayIndex), dailyUsageTimeCount);
                }
            }
            // End
        }
        // Runs on every start, so the adapter is rebuilt from fresh sums each time the fragment
        // becomes visible.
        initRecyclerView(usageTimeMap);
    }


    /**
     * Shows the map in a vertical LinearLayoutManager list; the map is a HashMap, which keeps no
     * date order, so any row order comes from eternal_WeeklyUsageStatAdapter.
     */
    private void initRecyclerView(Map<String, Long> usageTimeMap) {
        RecyclerView recyclerView = view.findViewById(R.id.content_list);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutmanager);
        eternal_WeeklyUsageStatAdapter recyclerViewAdapter = new eternal_WeeklyUsageStatAdapter(usageTimeMap);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus to receive key events;
        // asking again on each resume takes focus back after other screens had it.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one back press pop once; the down event falls
                // through to return false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getFragmentManager().popBackStack();
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
