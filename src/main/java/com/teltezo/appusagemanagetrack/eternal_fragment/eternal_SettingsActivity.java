/*
 * Runs the settings screen: it shows stored goals and report options, lets the user change them,
 * and opens other screens. onResume reads the unlock and usage goals from eternal_Preference into
 * the labels. setSwitches then copies the stored overlay and report flags and times into the
 * switches and fields. The toggle handlers write a flag and call setSwitches again, so the
 * preferences decide what is shown. The three time fields share one TimePickerDialog listener, and
 * the method that opens a picker sets isSetDailyTime and isDailyReport first so the listener knows
 * which value to store and which alarm to reschedule.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_Intro.eternal_IntroActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Settings screen: toggles, report times, language, and links to other screens, several opened
 * through INTER_AD.
 */
public class eternal_SettingsActivity extends eternal_AllBaseActivity implements View.OnClickListener{

    @BindView(R.id.dailyReportTimeLabel)
    TextView dailyReportTimeLabel;
    @BindView(R.id.weeklyReportTimeLabel)
    TextView weeklyReportTimeLabel;
    @BindView(R.id.dailyUnlockCountLabel)
    TextView dailyUnlockCountLabel;
    @BindView(R.id.dailyUsageLimitLabel)
    TextView dailyUsageLimitLabel;

    /**
     * Tracks the floating-clock switch apart from the view; set in onCreate from the stored
     * overlay flag and rewritten by toggleFloatingClock.
     */
    boolean overlayIsChecked;
    /**
     * Routing flags for myTimeListener: isSetDailyTime wins over isDailyReport, and with both
     * false the picked time goes to the weekly report.
     */
    boolean isSetDailyTime;
    boolean isDailyReport;

    @BindView(R.id.dailyReportTimeField)
    EditText dailyReportTimeField;
    @BindView(R.id.weeklyReportTimeField)
    EditText weeklyReportTimeField;
    @BindView(R.id.dailyStartTimeField)
    EditText dailyStartTimeField;
    /**
     * Language dialog, kept as a field so onClick can dismiss it and changeLocale can tell whether
     * the change came through it.
     */
    Dialog dialog;
    private Button english, hindi;

    Switch dailyReportSwitch,weeklyReportSwitch;
    Switch overlayButton;

    CardView adFreeCard;
    private int adsetok;
    private LinearLayout native_ad_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_settings);

        native_ad_container = findViewById(R.id.native_ad_container);
        Main_smallnative_ad(this, native_ad_container);
        // Runs after the ad container lookup; every @BindView field stays null until this call.
        ButterKnife.bind(this);
        //for the settings toolbar
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setTitle("Settings");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        overlayButton=findViewById(R.id.overlay_switch);

        RelativeLayout iap=findViewById(R.id.in_app_purchase);
        // Pro members do not see the in-app purchase row; the ad-free card is shown in its place.
        if (eternal_Preference.isProMember(getApplicationContext())) {
            iap.setVisibility(View.GONE);
            adFreeCard.setVisibility(View.VISIBLE);
        }

        overlayIsChecked= eternal_Preference.IsOverlayTimeAllow(getApplicationContext());

    }



    @Override
    public void onResume() {
        super.onResume();
        // Paired with the activityPaused call in onPause.
        eternal_MyApplication.activityResumed();
        int unlockCount = eternal_Preference.getDailyUnlockCountGoal(getApplicationContext());
        // A goal of 5 shows as " 5 Times"; the leading space is part of the label text.
        dailyUnlockCountLabel.setText(" " + unlockCount + " Times");

        long appLimitDuration = eternal_Preference.getDailyUsageTimeGoal(getApplicationContext());
        // The stored goal is a long duration, turned into text by Util.convertTimeToString with
        // false as its second argument.
        dailyUsageLimitLabel.setText(Util.convertTimeToString(appLimitDuration, false));

        // Runs on every resume so values changed while this screen was away are shown.
        setSwitches();
    }

    @Override
    protected void onPause() {
        super.onPause();
        eternal_MyApplication.activityPaused();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Copies the stored overlay and report settings into their views. Enabled report times are
     * drawn in the primary text colour and disabled ones in the secondary colour, so a dimmed
     * field matches a report that is off.
     */
    private void setSwitches() {
        overlayButton.setChecked(eternal_Preference.IsOverlayTimeAllow(getApplicationContext()));
        boolean isDaily = eternal_Preference.isDailyReportEnable(getApplicationContext());
        boolean isWeekly = eternal_Preference.isWeeklyReportEnable(getApplicationContext());
        dailyReportSwitch.setChecked(isDaily);
        weeklyReportSwitch.setChecked(isWeekly);
        // Stored times are hour and minute pairs, turned into text by Util.getReportTime.
        dailyReportTimeField.setText(Util.getReportTime(eternal_Preference.getDailyReportTime(getApplicationContext())));
        weeklyReportTimeField.setText(Util.getReportTime(eternal_Preference.getWeeklyReportTime(getApplicationContext())));
        dailyStartTimeField.setText(Util.getReportTime(eternal_Preference.getStartDayTime(getApplicationContext())));
        if (isDaily) {
            dailyReportTimeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_text));
            dailyReportTimeField.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_text));
        } else {
            dailyReportTimeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
            dailyReportTimeField.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
        }
        if (isWeekly) {
            weeklyReportTimeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_text));
            weeklyReportTimeField.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_text));
        } else {
            weeklyReportTimeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
            weeklyReportTimeField.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
        }
    }


    /**
     * onClick of the daily/weekly switches to turn on/off daily/weekly reports
     */
    public void toggleDailyNotificationSwitch(CompoundButton btn, boolean isChecked) {

        // Any button other than the daily switch is treated as the weekly switch.
        if (btn.getId() == R.id.dailyReportSwitch) {
            eternal_Preference.setDailyReportToggleStatus(getApplicationContext(), isChecked);
        } else {
            eternal_Preference.setWeeklyReportToggleStatus(getApplicationContext(), isChecked);
        }

        // Re-reads the stored flags so the time label and field colours follow the new state.
        setSwitches();
    }

    public void toggleFloatingClock(CompoundButton btn, boolean isChecked) {

       // Turning the clock on needs usage access; without it nothing is stored, and the next
       // setSwitches puts the switch back to the stored flag.
       if(isChecked){
           overlayIsChecked = true;
           if (Util.isUsageStatPermission(getApplicationContext())) {

               eternal_Preference.setOverlayTimeAllow(getApplicationContext(), true);
               overlayButton.setChecked(true);

               // If the overlay permission is still needed, the dialog fragment is shown in
               // R.id.container and added to the back stack, which eternal_OverlayPermissionDialog
               // pops once permission is granted.
               if (Util.needsOverlayPermission(getApplicationContext())) {

                   FragmentManager fragmentManager = getSupportFragmentManager();
                   FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                   fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit);
                   fragmentTransaction.replace(R.id.container, new eternal_OverlayPermissionDialog(), "overlayPermissionDialog");
                   fragmentTransaction.addToBackStack(null);
                   fragmentTransaction.commit();

                   // The commit runs later, so this reads back the true written above rather than
                   // the dialog's outcome, and the switch stays checked.
                   overlayIsChecked = eternal_Preference.IsOverlayTimeAllow(getApplicationContext());
                   if (overlayIsChecked) {
                       overlayButton.setChecked(true);
                   }else {
                       overlayButton.setChecked(false);
                   }

               } else{
                   // Guarded so a running clock service is not started a second time.
                   if (!Util.isMyServiceRunning(eternal_FloatingViewService.class, this)) {
                       startService(new Intent(this, eternal_FloatingViewService.class));
                   }
               }

           }
       }else {
           // Turning the clock off clears the stored flag and stops the service whether or not it
           // was running.
           overlayIsChecked = false;
           eternal_Preference.setOverlayTimeAllow(getApplicationContext(), false);
           overlayButton.setChecked(false);

           Intent intent= new Intent(getApplicationContext(),eternal_FloatingViewService.class);
           stopService(intent);
       }

    }

    public void rateNow() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.famousapps.mobilepe"));
        // setPackage limits the intent to the store app's package, so the link is not offered to
        // browsers.
        intent.setPackage("com.android.vending");
        startActivity(intent);
    }

    public void emailUs() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse("mailto:" + "contact@mail.example" + "?bcc=first.user@mail.example,second.user@mail.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Reg: Suggestions/Feedback About sellbee_MyApplication App");

            String message = "Dear sellbee_MyApplication App Team,\n";

            emailIntent.putExtra(Intent.EXTRA_TEXT, message);


            // Throws ActivityNotFoundException when no app handles the mailto URI, which the catch
            // turns into a toast.
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Please set Default email Application", Toast.LENGTH_SHORT).show();
        }

    }

    //app usage limit
    public void appUsageLimitViewClicked() {
        Intent intent = new Intent(this, eternal_CustomizeTimerActivity.class);
        // Opened through the base class's INTER_AD instead of startActivity, as are the FAQ,
        // disable-app and intro screens.
        INTER_AD(intent);
    }

    /**
     * Shared by all three time pickers. It builds today's date at the chosen hour and minute with
     * seconds zeroed, then formats it as 12-hour text in the US locale. So 18:05 shows as "06:05
     * PM", while the raw (18, 5) pair is what gets stored.
     */
    private TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, hourOfDay);
            time.set(Calendar.MINUTE, minute);
            time.set(Calendar.SECOND, 0);

            SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.US);

            if (isSetDailyTime) {
                dailyStartTimeField.setText(timeFormatter.format(time.getTime()));
                eternal_Preference.setStartDayTime(getApplicationContext(), new Pair<>(hourOfDay, minute));
            } else if (isDailyReport) {
                dailyReportTimeField.setText(timeFormatter.format(time.getTime()));
                eternal_Preference.setDailyReportTime(getApplicationContext(),
                        new Pair<>(hourOfDay, minute));
                // The alarm is rescheduled only after the new time is stored.
                Util.alarmManagerDaily(getApplicationContext());

            } else {
                weeklyReportTimeField.setText(timeFormatter.format(time.getTime()));
                eternal_Preference.setWeeklyReportTime(getApplicationContext(),
                        new Pair<>(hourOfDay, minute));
                Util.alarmManagerWeekly(getApplicationContext());
            }
        }
    };

    public void setDayStartTime(View v) {
        // Any view other than the start-time field clears isSetDailyTime, so its result falls
        // through to the report branches.
        isSetDailyTime = (v.getId() == R.id.dailyStartTimeField);
        Pair<Integer, Integer> startTime = eternal_Preference.getStartDayTime(getApplicationContext());
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, myTimeListener,
                startTime.first, startTime.second, true);
        timePickerDialog.show();
    }

    //disable app
    public void disableAppViewClicked() {
        Intent intent = new Intent(this, eternal_WatcherAppActivity.class);
        INTER_AD(intent);
    }

    public void showGoalDialog() {
        DialogFragment dialogFragment = new eternal_GoalDialog();
        // Uses the platform DialogFragment, so it is shown through getFragmentManager rather than
        // the support manager used for the permission dialog.
        dialogFragment.show(getFragmentManager(), "setGoal");
    }

    public void openAppIntro() {
        Intent intro = new Intent(getApplicationContext(), eternal_IntroActivity.class);
        // Extra telling the intro screen it was opened from settings.
        intro.putExtra("settingsFragmentCall", "settingsFragment");
        INTER_AD(intro);
    }

    public void showThemeThresholdDialog() {
        DialogFragment dialog = new eternal_ThemeThresholdDialog();
        dialog.show(getFragmentManager(), "setThemeThreshold");

    }

    public void changeLanguage() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.eternal_change_language_diolog);
        english = dialog.findViewById(R.id.us_button);
        hindi = dialog.findViewById(R.id.in_button);
        dialog.setTitle(R.string.select_your_language);
        dialog.show();
        // Listeners are attached only after the dialog's content view is set, since the buttons
        // are found inside it.
        setListeners();

    }

    public void openFaqs() {
        Intent intent = new Intent(this, eternal_FAQActivity.class);
        INTER_AD(intent);
    }

    private void setListeners() {
        english.setOnClickListener(this);
        hindi.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view falls back to English.
        String lang = "en";
        if (view.getId() == R.id.in_button) {
            dialog.dismiss();
            lang = "hi";
        } else if (view.getId() == R.id.us_button) {
            dialog.dismiss();
            lang = "en";
        }

        changeLocale(lang);

    }

    public void changeLocale(String lang) {
        SharedPreferences.Editor editor;
        // An empty code returns before anything is saved or applied.
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);//Set Selected Locale
        editor = getSharedPreferences("Locale Preference", MODE_PRIVATE).edit();
        editor.putString("Saved Locale", lang);
        editor.apply();//Save the Selected Locale
        // Sets the default locale and the resources' configuration, so strings loaded afterwards
        // use the new language.
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());//Update the config
        // The intro is restarted when the change comes from the language dialog, which onClick
        // has already dismissed.
        if (dialog != null) {
            dialog.dismiss();
            Intent refresh = new Intent(this, eternal_IntroActivity.class);
            refresh.putExtra("callerName", "SplashActivity");
            // The intro is started afresh so its screens load in the new language, and finish
            // removes settings behind it.
            refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            INTER_AD(refresh);
            finish();
        }
    }

    public void dailyReportTimeFieldClicked(View v) {
        // Only the daily field sets this; any other view opens the weekly picker. isSetDailyTime
        // is cleared, so this picker's result goes to a report time.
        isSetDailyTime = false;
        isDailyReport = (v.getId() == R.id.dailyReportTimeField);
        Pair<Integer, Integer> reportTime;
        boolean enableStatus;
        if (isDailyReport) {
            reportTime = eternal_Preference.getDailyReportTime(getApplicationContext());
            enableStatus = eternal_Preference.isDailyReportEnable(getApplicationContext());
        } else {
            reportTime = eternal_Preference.getWeeklyReportTime(getApplicationContext());
            enableStatus = eternal_Preference.isWeeklyReportEnable(getApplicationContext());
        }
        // When the report is switched off, clicking its time does nothing.
        if (enableStatus) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, myTimeListener,
                    reportTime.first, reportTime.second, false);
            timePickerDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the callback's completed() runs, not right away.
        onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
            @Override
            public void completed() {
                finish();
            }
        });
    }

}
