/*
 * Lets the user edit three stored usage limits, for light, moderate and heavy use. onCreateView
 * prefills each field from eternal_Preference. Submit checks with isValidate that all three are
 * non-empty, parses them as ints, writes them back, shows a snackbar and closes the dialog a
 * second later. Cancel closes the dialog at once without saving.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

public class eternal_ThemeThresholdDialog extends DialogFragment {


    EditText lightGoalET;

    EditText moderateGoalET;

    EditText heavyGoalET;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.eternal_layout_theme_threshold, container);

        lightGoalET = view.findViewById(R.id.light_usage_et);
        moderateGoalET = view.findViewById(R.id.moderate_usage_et);
        heavyGoalET = view.findViewById(R.id.heavy_usage_et);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        Button submitBtn = view.findViewById(R.id.submit_button);

        // Showing the current values means a Submit with no edits writes the same numbers back.
        String prevLightGoal = String.valueOf(eternal_Preference.getLightUsageGoalLimit(getActivity()));
        String prevModerateGoal = String.valueOf(eternal_Preference.getModerateUsageGoalLimit(getActivity()));
        String prevHeavyGoal = String.valueOf(eternal_Preference.getHeavyUsageGoalLimit(getActivity()));

        lightGoalET.setText(prevLightGoal);
        moderateGoalET.setText(prevModerateGoal);
        heavyGoalET.setText(prevHeavyGoal);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    // isValidate guarantees only non-empty text. parseInt still throws
                    // NumberFormatException for text that is not a whole number within int range.
                    int lightGoal = Integer.parseInt(lightGoalET.getText().toString());

                    int moderateGoal = Integer.parseInt(moderateGoalET.getText().toString());

                    int heavyGoal = Integer.parseInt(heavyGoalET.getText().toString());

                    // All three values are parsed before any is written, so a failed parse leaves
                    // every stored value as it was.
                    eternal_Preference.updateLightUsageGoal(getActivity(), lightGoal);
                    eternal_Preference.updateModerateUsageGoal(getActivity(), moderateGoal);
                    eternal_Preference.updateHeavyUsageGoal(getActivity(), heavyGoal);


                    Util.showSnackbar(v, "Your Theme Threshold Value is Set", getActivity());

                    // Waits one second so the snackbar can be seen before the dialog closes. The
                    // checks skip the dismiss if the user has already closed the dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getDialog() != null && getDialog().isShowing()) {
                                getDialog().dismiss();
                            }
                        }
                    }, 1000);
                }
            }
        });

        return view;
    }

    /**
     * Checks the fields in order (light, moderate, heavy) and stops at the first empty one, so
     * only that field shows an error. Example: light "30", moderate empty. Light's error is
     * cleared, moderate is flagged, false is returned, and heavy keeps whatever error it already
     * had.
     */
    public boolean isValidate() {

        if (lightGoalET.getText().toString().isEmpty()) {
            lightGoalET.setError("Please Enter Goal Range");
            return false;
        }
        lightGoalET.setError(null);

        if (moderateGoalET.getText().toString().isEmpty()) {
            moderateGoalET.setError("Please Enter Goal Range");
            return false;
        }
        moderateGoalET.setError(null);

        if (heavyGoalET.getText().toString().isEmpty()) {
            heavyGoalET.setError("Please Enter Goal Range");
            return false;
        }
        heavyGoalET.setError(null);

        return true;
    }

}
