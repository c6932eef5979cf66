/*
 * Dialog that sets two daily goals, an unlock count and a usage time, with one seek bar each.
 * onCreateView loads the saved goals from eternal_Preference, shows them and places the bars. The
 * bar listeners keep dailyUnlockCount and totalMillisecond in step with the bars; submit saves
 * both once isValidate passes, then closes the dialog a second later. Unlocks move in steps of 5
 * and time in steps of 15 minutes up to six hours.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

import java.util.concurrent.TimeUnit;

public class eternal_GoalDialog extends DialogFragment {

    TextView dailyUnlockTV;
    TextView dailyTimeTV;
    /**
     * Time goal in milliseconds; first the saved value, then rewritten whenever the time bar
     * moves, and saved on submit.
     */
    long totalMillisecond;
    /**
     * Upper end of the time bar in hours; at four steps an hour the bar has positions 0 to 24.
     */
    final int maxHoursLimit = 6;
    /**
     * dailyTime holds the raw time bar position in quarter hours; dailyUnlockCount is the unlock
     * goal saved on submit.
     */
    long dailyTime, dailyUnlockCount;

    public eternal_GoalDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.eternal_layout_goal_dialog, container);
        SeekBar unlockSeekBar = v.findViewById(R.id.unlock_seekbar);
        SeekBar timeSeekBar = v.findViewById(R.id.time_seekbar);
        dailyUnlockTV = v.findViewById(R.id.seekbar_unlock_tv);
        dailyTimeTV = v.findViewById(R.id.seekbar_time_tv);
        Button submitBtn = v.findViewById(R.id.submit_button);
        Button cancel = v.findViewById(R.id.cancel);

        // Each step is 15 minutes, so 6 hours gives a maximum of 24.
        timeSeekBar.setMax(maxHoursLimit * 4);
        unlockSeekBar.setMax(20);// steps of 5, up to 100 unlocks

        totalMillisecond = eternal_Preference.getDailyUsageTimeGoal(getActivity());
        dailyUnlockCount = eternal_Preference.getDailyUnlockCountGoal(getActivity());

        // Splits the saved goal into whole hours and leftover minutes: 5,400,000 ms gives 1 h and
        // 30 min.
        long totalhour = TimeUnit.MILLISECONDS.toHours(totalMillisecond);
        long totalMinute = TimeUnit.MILLISECONDS.toMinutes(totalMillisecond) % TimeUnit.HOURS.toMinutes(1);

        String hour;
        String min;
        // A leading "0" is always added, so 10 hours or more shows as "010:" until the bar
        // moves.
        hour = "0" + totalhour + ":";
        if (totalMinute < 10) {
            min = "0" + totalMinute;
        } else {
            min = String.valueOf(totalMinute);
        }

        dailyTimeTV.setText(hour + min);
        // The bar is placed from whole hours only, so 1 h 30 min lands on position 4. The
        // listeners are attached later, so this doesn't fire them and the label and
        // totalMillisecond keep the saved minutes.
        timeSeekBar.setProgress((int) (totalhour * 4));

        dailyUnlockTV.setText(String.valueOf(dailyUnlockCount));
        // Integer division places 23 saved unlocks at step 4; the label still shows 23 until the
        // bar moves.
        unlockSeekBar.setProgress((int) (dailyUnlockCount / 5));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidate()) {
                    eternal_Preference.updateDailyUnlockCountGoal(getActivity(), (int) dailyUnlockCount);
                    eternal_Preference.updateDailyUsageTimeGoal(getActivity(), String.valueOf(totalMillisecond));
                    Toast.makeText(getActivity(), "Your Daily Goal Value is Set", Toast.LENGTH_SHORT).show();
                    // Dismissal is posted 1000 ms later; the null and isShowing check skips it if
                    // the dialog closed in the meantime.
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

        // Close Dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        unlockSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Step 7 gives 35 unlocks; step 0 gives 0, which isValidate rejects.
                dailyUnlockCount = progress * 5;
                dailyUnlockTV.setText(String.valueOf(dailyUnlockCount));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Position 7 gives 1 h and 45 min, so totalMillisecond is 3,600,000 + 2,700,000 =
                // 6,300,000 ms and the label reads 01:45.
                dailyTime = progress;
                long dailyHour = dailyTime / 4;   // hour
                long dailyMinute = (dailyTime % 4) * 15;   // minute

                totalMillisecond = (dailyHour * 3600 * 1000) + (dailyMinute * 60 * 1000);   // total millisecond

                String hour;
                String min;
                if (dailyHour < 10) {
                    hour = "0" + dailyHour;
                } else {
                    hour = String.valueOf(dailyHour);
                }
                if (dailyMinute < 10) {
                    min = "0" + dailyMinute;
                } else {
                    min = String.valueOf(dailyMinute);
                }
                dailyTimeTV.setText(hour + ":" + min);
            }
        });

        return v;
    }

    /**
     * Rejects a zero for either goal with a toast; both bars reach 0 at their left end.
     */
    public boolean isValidate() {
        if (dailyUnlockCount == 0 || totalMillisecond == 0) {
            Toast.makeText(getActivity(), "Please set a non-zero value", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
