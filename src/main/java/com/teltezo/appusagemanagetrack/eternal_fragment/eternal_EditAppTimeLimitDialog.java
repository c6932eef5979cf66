/*
 * Lets the user change one app's daily time limit and turn its timer on or off. setAllAppList
 * stores the context and the shared app list and loads the disabled package names kept as JSON in
 * shared preferences. onCreateView reads the app, its list position and the previous limit from
 * the arguments, fills the views and the picker, and wires the buttons. Flipping the switch edits
 * the disabled list in memory only; apply writes that list back, sets the app entry's selected
 * state, saves the new limit and resets the app's don't-show-again flag. On dismiss,
 * eternal_CustomizeTimerActivity.updateItem is given the position to refresh.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Edits one app's time limit and timer switch; the caller must pass the context and list through
 * setAllAppList before the dialog is shown.
 */
public class eternal_EditAppTimeLimitDialog extends DialogFragment {

    Button cancle;
    Button applyChanges;
    Switch timerToggle;
    ImageView appIcon;
    TimePicker timePicker;
    TextView timerToggleTitle;
    TextView oldLimitText;
    TextView appName;
    /**
     * Package of the app being edited; the switch listener adds it to or removes it from
     * disabledAppList.
     */
    String packageName;
    /**
     * Starts as the app's own timer state, so if the switch is never touched, apply keeps it.
     */
    boolean isToggleChecked = true;

    /**
     * Held by reference from the caller, so setSelected on apply changes the caller's own entry at
     * position.
     */
    private List<eternal_AppInfo> appInfoList;
    /**
     * Package names whose timer is off; read once in setAllAppList and written back whole on
     * apply, so switch changes followed by cancel are never stored.
     */
    private ArrayList<String> disabledAppList;
    private Context context;
    /**
     * Index into appInfoList taken from the arguments, -1 when the key is absent.
     */
    int position;

    public void setAllAppList(Context context, List<eternal_AppInfo> appInfoList) {
        this.context = context;
        this.appInfoList = appInfoList;
        // The default "[]" makes the list start empty, not null, when nothing has been stored
        // under the key yet.
        this.disabledAppList = new Gson().fromJson(context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).getString("appInfoListJson", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.eternal_edit_app_time_limit_dialog, container);

        // Installed first so the root view holds focus and its key listener is active while the
        // dialog is open.
        detectBackButton(v);

        timerToggleTitle = v.findViewById(R.id.timer_enable_title);
        timerToggle = v.findViewById(R.id.timer_toggle);
        timePicker = v.findViewById(R.id.time_picker);
        appIcon = v.findViewById(R.id.app_icon);
        appName = v.findViewById(R.id.app_name);
        // Cancel uses the view with id dontShowMeAgainButton and apply uses remindMeLaterButton.
        cancle = v.findViewById(R.id.dontShowMeAgainButton);
        applyChanges = v.findViewById(R.id.remindMeLaterButton);
        oldLimitText = v.findViewById(R.id.oldlimit_txt);

        timePicker.setIs24HourView(true);

        Bundle bundle = this.getArguments();

        // Previous limit in milliseconds; the default 1,800,000 ms is 30 minutes.
        long timeLimit = bundle.getLong("previousUsageTimeValue", 1800000L);
        final eternal_AppInfo appInfo = bundle.getParcelable("appInfo");
        position = bundle.getInt("position", -1);

        if (appInfo != null) {
            packageName = appInfo.getPname();
            Drawable image = eternal_NewUtil.getAppIcon(context, appInfo.pname);
            if (image != null) {
                appIcon.setImageDrawable(image);
            } else {
                appIcon.setImageDrawable(getResources()
                        .getDrawable(R.mipmap.ic_launcher));
            }

            // The switch is set before its listener is attached below, so this first setChecked
            // leaves disabledAppList untouched.
            timerToggle.setChecked(appInfo.isSelected());
            isToggleChecked = appInfo.isSelected();
            if (timerToggle.isChecked()) {
                timerToggleTitle.setText(getResources().getString(R.string.timer_on));
            } else {
                timerToggleTitle.setText(getResources().getString(R.string.timer_off));
            }

            appName.setText(appInfo.getAppname());

            oldLimitText.setText(Util.convertMiliToHMS(timeLimit));

            // setHour and setMinute exist from API 23; older releases need the deprecated
            // setCurrentHour and setCurrentMinute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.setHour(Util.convertMiliToHour(timeLimit));
                timePicker.setMinute(Util.convertMiliToMinute(timeLimit));
            } else {
                //noinspection deprecation
                timePicker.setCurrentHour(Util.convertMiliToHour(timeLimit));
                //noinspection deprecation
                timePicker.setCurrentMinute(Util.convertMiliToMinute(timeLimit));
            }
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();

            }
        });

        timerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the timer on removes the package from the disabled list; turning it off
                // appends it.
                if (isChecked) {
                    disabledAppList.remove(packageName);
                    timerToggleTitle.setText(getResources().getString(R.string.timer_on));
                } else {
                    disabledAppList.add(packageName);
                    timerToggleTitle.setText(getResources().getString(R.string.timer_off));
                }
                isToggleChecked = isChecked;
            }
        });

        applyChanges.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // Changes the caller's entry at position, so the row refreshed on dismiss shows
                // the new switch state.
                appInfoList.get(position).setSelected(isToggleChecked);

                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
                // The whole disabled list is serialised back under the key setAllAppList read,
                // replacing the stored value; apply() writes asynchronously.
                sharedPreferences.edit().putString("appInfoListJson", gson.toJson(disabledAppList)).apply();

                // get the picked time in hours, minutes
                int hour, minute;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = timePicker.getHour();
                    minute = timePicker.getMinute();
                } else {
                    //noinspection deprecation
                    hour = timePicker.getCurrentHour();
                    //noinspection deprecation
                    minute = timePicker.getCurrentMinute();
                }

                // For example 1 h 45 min gives 6,300,000 ms. The 24-hour picker
                // caps the limit just under a day.
                long milisLimit = TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute);

                // The limit and flag are saved only when an app came in through the arguments; the
                // switch state and disabled list are saved either way.
                if (appInfo != null) {
                    eternal_Preference.setAppUsageTimeLimit(getActivity(),
                            milisLimit,
                            appInfo.getPname());
                    // Saving a new limit always resets this package's don't-show-again flag to
                    // false.
                    eternal_Preference.setSystemDialogDontShowAgain(getActivity(), false, appInfo.getPname());
                }
                getDialog().dismiss();
                Toast.makeText(getActivity(), "Your Changes have been saved", Toast.LENGTH_SHORT).show();
            }
        });
        return v;
    }

    /**
     * Makes the given view focusable in touch mode and focused so its key listener receives
     * events; key-up events return false and are left for other handlers.
     */
    public void detectBackButton(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // consumes every key-down event
                return event.getAction() == KeyEvent.ACTION_DOWN;
            }
        } );
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after both cancel and apply, so the caller's row at position is refreshed in either
        // case.
        eternal_CustomizeTimerActivity.updateItem(position);
    }
}
