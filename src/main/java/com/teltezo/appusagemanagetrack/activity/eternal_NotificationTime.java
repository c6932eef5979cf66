/*
 * Lets the user set the time and on/off state of either the weekly or the daily report; the
 * "weeklyReport" intent extra chooses which. onCreate shows an info dialog and loads that report's
 * saved hour and minute into a 12-hour picker. It then wires up the switch and the set button.
 * Pressing the button saves the picked time through currentTime, reschedules that report's alarm,
 * marks the intro as done and closes the screen after one second.
 */
package com.teltezo.appusagemanagetrack.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_Intro.eternal_IntroManager;

public class eternal_NotificationTime extends AppCompatActivity {
    private FloatingActionButton setTime;
    private TimePicker timePicker;
    /**
     * Fixed from the intent in onCreate; every later branch uses it to pick the weekly or daily
     * storage, strings and alarm.
     */
    boolean isWeeklyReport;

    Switch toggleSwitch;
    TextView toggleSwitchTV;
    private SharedPreferences dailyPreferences;
    private SharedPreferences weeklyPreferences;
    private eternal_IntroManager introManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_notification_time);

        setTime = findViewById(R.id.setTime);

        isWeeklyReport = getIntent().getBooleanExtra("weeklyReport", false);
        // The two preference files both use the keys "alarmHour" and "alarmMinute", so the daily
        // and weekly times are stored separately and never overwrite each other.
        dailyPreferences = getApplicationContext().getSharedPreferences("mobilePePreference", MODE_PRIVATE);
        weeklyPreferences = getApplicationContext().getSharedPreferences("weeklyPreference", MODE_PRIVATE);
        introManager = new eternal_IntroManager(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_action_notification_time);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // For pro members the button is pinned to the bottom of its RelativeLayout parent;
        // otherwise the placement from the layout file is kept.
        if (eternal_Preference.isProMember(getApplicationContext())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) setTime.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setTime.setLayoutParams(params);
        }
        toggleSwitch = findViewById(R.id.enable_disable_notification_switch);
        toggleSwitchTV = findViewById(R.id.notification_report_title_tv);
        timePicker = findViewById(R.id.timePicker);
        timePicker.setIs24HourView(false);
        if (isWeeklyReport) {
            // The stored switch state is applied before the listener is attached, so showing it
            // does not write the same value straight back.
            toggleSwitch.setChecked(eternal_Preference.isWeeklyReportEnable(getApplicationContext()));
            toggleSwitchTV.setText(R.string.enable_disable_weekly_report);
            builder.setTitle(R.string.set_weekly_report_time);
            builder.setMessage(R.string.weekly_report_time_message);
            setWeeklyReportTime();
        } else {
            toggleSwitch.setChecked(eternal_Preference.isDailyReportEnable(getApplicationContext()));
            toggleSwitchTV.setText(R.string.enable_disable_daily_report);
            builder.setTitle(R.string.set_daily_report_time);
            builder.setMessage(R.string.daily_report_time_message);
            setDailyReportTime();
        }
        // Each toggle is saved at once, without pressing the set button.
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isWeeklyReport) {
                    eternal_Preference.setWeeklyReportToggleStatus(getApplicationContext(), isChecked);
                } else {
                    eternal_Preference.setDailyReportToggleStatus(getApplicationContext(), isChecked);
                }
            }
        });
        // The dialog only informs the user; its Ok button just cancels it.
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void setWeeklyReportTime() {
        // setHour and setMinute exist from API 23, so older devices use setCurrentHour and
        // setCurrentMinute instead. With nothing saved, the weekly picker defaults to 11:00.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(weeklyPreferences.getInt("alarmHour", 11));
            timePicker.setMinute(weeklyPreferences.getInt("alarmMinute", 0));
        } else {
            timePicker.setCurrentHour(weeklyPreferences.getInt("alarmHour", 11));
            timePicker.setCurrentMinute(weeklyPreferences.getInt("alarmMinute", 0));
        }

        setTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentTime() runs before alarmManagerWeekly, so the preferences already hold
                // the new hour and minute when the alarm call is made.
                Snackbar snackbar = Snackbar.make(setTime, "Your Weekly Notification Time is set at " + currentTime(), Snackbar.LENGTH_LONG);
                snackbar.show();
                Util.alarmManagerWeekly(eternal_NotificationTime.this);
                // The intro is marked only after a time is confirmed, not when the screen is
                // merely opened.
                introManager.setFirst();
                // The one-second delay keeps the snackbar on screen briefly before the activity
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
    }

    public void setDailyReportTime() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With nothing saved, the daily picker defaults to 21:30.
            timePicker.setHour(dailyPreferences.getInt("alarmHour", 21));
            timePicker.setMinute(dailyPreferences.getInt("alarmMinute", 30));
        } else {
            timePicker.setCurrentHour(dailyPreferences.getInt("alarmHour", 21));
            timePicker.setCurrentMinute(dailyPreferences.getInt("alarmMinute", 30));
        }

        setTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar = Snackbar.make(setTime, "Your Daily Notification Time is set at " + currentTime(), Snackbar.LENGTH_LONG);
                snackbar.show();
                Util.alarmManagerDaily(eternal_NotificationTime.this);
                // Same order as the weekly button: the time is saved and shown first, then the
                // daily alarm is rescheduled.
                introManager.setFirst();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    // Saves the picked time to the matching preferences and returns it as text
    private String currentTime() {
        // The hour comes back in 24-hour form even though the picker shows 12-hour, so a pick of
        // 9:05 PM is saved as 21 and 5 and returned as "09:05 PM", as the picker shows it.
        int hour, min;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timePicker.getHour();
            min = timePicker.getMinute();
        } else {
            hour = timePicker.getCurrentHour();
            min = timePicker.getCurrentMinute();
        }

        if (isWeeklyReport) {
            SharedPreferences.Editor editor = weeklyPreferences.edit();
            editor.putInt("alarmHour", hour);
            editor.putInt("alarmMinute", min);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = dailyPreferences.edit();
            editor.putInt("alarmHour", hour);
            editor.putInt("alarmMinute", min);
            editor.apply();
        }
        return Util.getReportTime(new android.util.Pair<>(hour, min));
    }

}
