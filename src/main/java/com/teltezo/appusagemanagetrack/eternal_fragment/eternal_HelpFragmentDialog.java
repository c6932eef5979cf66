/*
 * Help dialog whose title and text depend on boolean flags in its arguments. The flags are checked
 * in a fixed order and each true one overwrites the text set before it, so when several are true,
 * weeklyReport wins over usageTime, then dailyReport, unlockCount and dailyAppTimeline. With no
 * flag true the layout's own text stays. The OK button dismisses the dialog through a ButterKnife
 * binding.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.appusagemanagetrack.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class eternal_HelpFragmentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.eternal_help_fragment_dialog, container, false);
        // Binding links the okButton click to okButtonClicked through
        // eternal_HelpFragmentDialog_ViewBinding.
        ButterKnife.bind(this,v);

        Bundle bundle = this.getArguments();
        // Missing keys read as false, so a caller sets only the flag it wants.
        boolean unlockCount = bundle.getBoolean("unlockCount");
        boolean usageTime = bundle.getBoolean("usageTime");
        boolean dailyReport = bundle.getBoolean("dailyReport");
        boolean weeklyReport = bundle.getBoolean("weeklyReport");

        TextView description = v.findViewById(R.id.description);
        TextView header  = v.findViewById(R.id.header);

        if (bundle.getBoolean("dailyAppTimeline")) {
            header.setText(getResources().getString(R.string.daily_app_timeline_help_title));
            description.setText(getResources().getString(R.string.daily_app_timeline_help_description));
        }

        if (unlockCount) {
            header.setText(getResources().getString(R.string.how_unlock_count_works));
            description.setText(getResources().getString(R.string.help_unlock_count));
        }

        if (dailyReport) {
            header.setText(getResources().getString(R.string.how_daily_report_works));
            description.setText(getResources().getString(R.string.help_daily_report));
        }

        if (usageTime) {
            header.setText(getResources().getString(R.string.how_usage_time_works));
            description.setText(getResources().getString(R.string.help_usage_time));
        }

        if (weeklyReport) {
            header.setText(getResources().getString(R.string.how_weekly_report_works));
            description.setText(getResources().getString(R.string.help_weekly_report));
        }

        return v;
    }


    /**
     * Called from the binding's click listener on R.id.okButton.
     */
    @OnClick(R.id.okButton)
    public void okButtonClicked(){
        dismiss();
    }
}
