/*
 * Finds each view that eternal_SettingsActivity needs in its layout, stores the ones it reads into
 * the activity's fields, and routes clicks and switch changes to the activity's handler methods.
 * The constructor does every lookup and listener hookup in one pass, so a missing or wrongly typed
 * view fails there rather than later. Each view that gets a listener is also kept in a field of
 * this object. unbind() walks those fields to detach the listeners and drop every reference, and
 * it may run only once per binding.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.appusagemanagetrack.R;

/**
 * Holds the views bound to an eternal_SettingsActivity and the listeners set on them, so that
 * unbind() can detach them later.
 */
public class eternal_SettingsActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled and whose methods the listeners call. unbind() sets it
     * to null, and that null is how a second unbind() is detected.
     */
    private eternal_SettingsActivity target;
    /**
     * Views that received a listener, kept so unbind() can detach it. Some of them, such as the
     * overlay switch, are never stored on the activity itself.
     */
    private View viewDailyReportSwitch;
    private View viewDailyReportTimeField;
    private View viewWeeklyReportSwitch;
    private View viewWeeklyReportTimeField;
    private View viewDailyStartTimeField;
    private View viewOverlaySwitch;
    private View viewRateUs;
    private View viewEmailUs;
    private View viewSetAppUsageLimit;
    private View viewDisableApp;
    private View viewSetGoal;
    private View viewIntroActivity;
    private View viewSetThemeThreshold;
    private View viewPrivacyPolicy;
    private View viewChangeLanguage;
    private View viewFaqCard;
    private View viewAboutUs;
    private View viewInAppPurchase;
    private View viewShare;

    /**
     * Binds against the activity's whole window, so the activity must have called setContentView
     * before this runs or the lookups below throw.
     */
    public eternal_SettingsActivity_ViewBinding(eternal_SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. Each lookup throws if the id is absent, with the
     * description string naming the field or method that needed it. castView also throws if the
     * view found has a different type.
     */
    public eternal_SettingsActivity_ViewBinding(eternal_SettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dailyReportSwitch, "field 'dailyReportSwitch' and method 'toggleDailyNotificationSwitch'");
        target.dailyReportSwitch = Utils.castView(view, R.id.dailyReportSwitch, "field 'dailyReportSwitch'", Switch.class);
        viewDailyReportSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Forwards the switch and its new checked state unchanged. Android fires this listener
            // for user toggles and also for any setChecked call that changes the state.
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.toggleDailyNotificationSwitch(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.dailyReportTimeField, "field 'dailyReportTimeField' and method 'dailyReportTimeFieldClicked'");
        target.dailyReportTimeField = Utils.castView(view, R.id.dailyReportTimeField, "field 'dailyReportTimeField'", EditText.class);
        viewDailyReportTimeField = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches dailyReportTimeFieldClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.dailyReportTimeFieldClicked(p0);
            }
        });
        // Bound as a plain field with no listener, so unbind() only clears it and there is nothing
        // to detach.
        target.dailyReportTimeLabel = Utils.findRequiredViewAsType(source, R.id.dailyReportTimeLabel, "field 'dailyReportTimeLabel'", TextView.class);
        // Uses the same toggleDailyNotificationSwitch handler as the daily switch. The handler
        // receives the switch itself as p0, which is the only thing that differs between the two
        // calls.
        view = Utils.findRequiredView(source, R.id.weeklyReportSwitch, "field 'weeklyReportSwitch' and method 'toggleDailyNotificationSwitch'");
        target.weeklyReportSwitch = Utils.castView(view, R.id.weeklyReportSwitch, "field 'weeklyReportSwitch'", Switch.class);
        viewWeeklyReportSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.toggleDailyNotificationSwitch(p0, p1);
            }
        });
        // Also shares dailyReportTimeFieldClicked with the daily time field, passing the clicked
        // field as p0.
        view = Utils.findRequiredView(source, R.id.weeklyReportTimeField, "field 'weeklyReportTimeField' and method 'dailyReportTimeFieldClicked'");
        target.weeklyReportTimeField = Utils.castView(view, R.id.weeklyReportTimeField, "field 'weeklyReportTimeField'", EditText.class);
        viewWeeklyReportTimeField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.dailyReportTimeFieldClicked(p0);
            }
        });
        target.weeklyReportTimeLabel = Utils.findRequiredViewAsType(source, R.id.weeklyReportTimeLabel, "field 'weeklyReportTimeLabel'", TextView.class);
        // The day start field passes itself to setDayStartTime, while the row views further down
        // call handlers that take no arguments.
        view = Utils.findRequiredView(source, R.id.dailyStartTimeField, "field 'dailyStartTimeField' and method 'setDayStartTime'");
        target.dailyStartTimeField = Utils.castView(view, R.id.dailyStartTimeField, "field 'dailyStartTimeField'", EditText.class);
        viewDailyStartTimeField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.setDayStartTime(p0);
            }
        });
        // Read-only labels and a card that the activity fills in or shows itself. They are looked
        // up by id and typed in one call.
        target.dailyUsageLimitLabel = Utils.findRequiredViewAsType(source, R.id.dailyUsageLimitLabel, "field 'dailyUsageLimitLabel'", TextView.class);
        target.dailyUnlockCountLabel = Utils.findRequiredViewAsType(source, R.id.dailyUnlockCountLabel, "field 'dailyUnlockCountLabel'", TextView.class);
        target.adFreeCard = Utils.findRequiredViewAsType(source, R.id.ad_free_version_layout, "field 'adFreeCard'", CardView.class);
        // Bound for its listener only. The activity gets no field for this switch, so
        // toggleFloatingClock learns the state solely from p0 and p1.
        view = Utils.findRequiredView(source, R.id.overlay_switch, "method 'toggleFloatingClock'");
        viewOverlaySwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.toggleFloatingClock(p0, p1);
            }
        });
        // From here on each view is a clickable row whose handler takes no arguments, so the
        // clicked view is not passed along.
        view = Utils.findRequiredView(source, R.id.rateUsView, "method 'rateNow'");
        viewRateUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rateNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.emailUsView, "method 'emailUs'");
        viewEmailUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.emailUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.setAppUsageLimitView, "method 'appUsageLimitViewClicked'");
        viewSetAppUsageLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.appUsageLimitViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.disableAppView, "method 'disableAppViewClicked'");
        viewDisableApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.disableAppViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.set_goal, "method 'showGoalDialog'");
        viewSetGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showGoalDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.intro_activity, "method 'openAppIntro'");
        viewIntroActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openAppIntro();
            }
        });
        view = Utils.findRequiredView(source, R.id.set_theme_threshold, "method 'showThemeThresholdDialog'");
        viewSetThemeThreshold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showThemeThresholdDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'showPrivacyPolicy'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.change_language, "method 'changeLanguage'");
        viewChangeLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.changeLanguage();
            }
        });
        view = Utils.findRequiredView(source, R.id.faq_card, "method 'openFaqs'");
        viewFaqCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openFaqs();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "method 'openAboutUs'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.in_app_purchase, "method 'openInAppPurchase'");
        viewInAppPurchase = view;
        view = Utils.findRequiredView(source, R.id.shareView, "method 'shareDrawable'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
            }
        });
    }

    /**
     * Undoes the constructor in two groups: first the activity's view fields, then each kept
     * view's listener and reference.
     */
    public void unbind() {
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared before any other work, so even if a later line throws, the binding
        // already counts as cleared.
        eternal_SettingsActivity target = this.target;
        this.target = null;

        // Nulling these stops the activity from holding views it no longer shows. After this, code
        // in the activity that reads these fields sees null.
        target.dailyReportSwitch = null;
        target.dailyReportTimeField = null;
        target.dailyReportTimeLabel = null;
        target.weeklyReportSwitch = null;
        target.weeklyReportTimeField = null;
        target.weeklyReportTimeLabel = null;
        target.dailyStartTimeField = null;
        target.dailyUsageLimitLabel = null;
        target.dailyUnlockCountLabel = null;
        target.adFreeCard = null;

        ((CompoundButton) viewDailyReportSwitch).setOnCheckedChangeListener(null);
        viewDailyReportSwitch = null;
        // Each kept view loses its listener before its reference is dropped, so events arriving
        // after unbind cannot call into the activity.
        viewDailyReportTimeField.setOnClickListener(null);
        viewDailyReportTimeField = null;
        ((CompoundButton) viewWeeklyReportSwitch).setOnCheckedChangeListener(null);
        viewWeeklyReportSwitch = null;
        viewWeeklyReportTimeField.setOnClickListener(null);
        viewWeeklyReportTimeField = null;
        viewDailyStartTimeField.setOnClickListener(null);
        viewDailyStartTimeField = null;
        ((CompoundButton) viewOverlaySwitch).setOnCheckedChangeListener(null);
        viewOverlaySwitch = null;
        viewRateUs.setOnClickListener(null);
        viewRateUs = null;
        viewEmailUs.setOnClickListener(null);
        viewEmailUs = null;
        viewSetAppUsageLimit.setOnClickListener(null);
        viewSetAppUsageLimit = null;
        viewDisableApp.setOnClickListener(null);
        viewDisableApp = null;
        viewSetGoal.setOnClickListener(null);
        viewSetGoal = null;
        viewIntroActivity.setOnClickListener(null);
        viewIntroActivity = null;
        viewSetThemeThreshold.setOnClickListener(null);
        viewSetThemeThreshold = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewChangeLanguage.setOnClickListener(null);
        viewChangeLanguage = null;
        viewFaqCard.setOnClickListener(null);
        viewFaqCard = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewInAppPurchase.setOnClickListener(null);
        viewInAppPurchase = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
