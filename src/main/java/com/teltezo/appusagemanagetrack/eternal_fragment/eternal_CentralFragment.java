/*
 * Builds the dashboard that compares today's screen time and unlock count with the user's daily
 * goals. newInstance packs the usage total in milliseconds, the day's timeline array and an
 * eternal_AddictiveApp into the arguments, and onCreate unpacks them, converting the total to
 * whole minutes. onCreateView inflates the layout and binds the view fields through
 * eternal_CentralFragment_ViewBinding. onStart draws the charts and the most used and most visited
 * app icons, and onResume fills the goal text and progress rings from eternal_Preference. The menu
 * either stacks eternal_AddictionCategoryFragment over the container or starts the settings screen
 * through the base-class INTER_AD call.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.transitionseverywhere.TransitionManager;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_GraphUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_TypefaceSpan;
import com.teltezo.appusagemanagetrack.activity.eternal_UsageReportActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseFragment;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;
import com.teltezo.appusagemanagetrack.pojo.eternal_AddictiveApp;

import java.util.concurrent.TimeUnit;

public class eternal_CentralFragment extends eternal_AllBaseFragment
{
    /*
        - This Fragment displays today's screen time and unlock count against the daily goals,
          the usage timeline, the most used / most visited apps and a quote card.
     */

    // Amount of time the phone stayed unlocked
    TextView todayScreenTime;
    TextView todayUnlockCountView;
    BarChart barChart;
    BarChart timelineChart;
    TextView usageTimeButton;
    TextView unlockCountButton;
    CircularProgressIndicator unlockProgress;
    CircularProgressIndicator usageTimeProgress;
    TextView remainingTimeView;
    TextView quoteView;
    RelativeLayout usageLayout;
    TextView goalUnlockCountView;
    TextView goalUsageTimeView;
    ViewGroup parentLayout;
    CardView quoteCard;
    ImageView mostUsedAppView;
    ImageView mostVisitedAppView;
    TextView mostUsedAppLabel;
    TextView mostVisitedAppLabel;


    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so both sides must use these same constants.
     */
    private static final String ARG_TOTAL_USAGE_TIME = "total-usage-time";
    private static final String ARG_DAILY_TIMELINE = "daily-timeline";
    private static final String ARG_ADDICTIVE_APPS = "addictive-apps";
    /**
     * Today's total in whole minutes; toMinutes truncates, so 5,399,999 ms becomes 89 rather than
     * 90.
     */
    long totalTimeUsage;
    long[] dailyUsageTimeline;
    eternal_AddictiveApp addictiveApp;
    int adsetok;

    private eternal_AddictionCategoryFragment addictionCategoryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments is not null-checked, so the fragment must be created through newInstance or
        // given the same arguments. The stored value is in milliseconds and is converted only
        // here, so every later use works in minutes.
        totalTimeUsage = TimeUnit.MILLISECONDS.toMinutes(getArguments().getLong(ARG_TOTAL_USAGE_TIME));
        dailyUsageTimeline = getArguments().getLongArray(ARG_DAILY_TIMELINE);
        addictiveApp = getArguments().getParcelable(ARG_ADDICTIVE_APPS);


        // Read once here, before the menu is built, so onCreateOptionsMenu can decide whether to
        // hide the purchase item. A change in membership shows only when the fragment is created
        // again.
        isPromember = eternal_Preference.isProMember(getActivity());
        // Without this call, neither onCreateOptionsMenu nor onOptionsItemSelected would be called
        // for this fragment.
        setHasOptionsMenu(true);
    }
    boolean isPromember;
    private LinearLayout native_ad_container;
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.eternal_central_fragment, container, false);
        // Fills the view fields and attaches the click listeners; every field used below, such as
        // quoteView and quoteCard, stays null until this call.
        ButterKnife.bind(this, v);

        native_ad_container= v.findViewById(R.id.native_ad_container);
        // Hands the ad container found in the inflated layout to the base-class FULL_NATIVE_AD.
        FULL_NATIVE_AD(getActivity(),native_ad_container);

        ((AppCompatActivity) getActivity()).setSupportActionBar(v.findViewById(R.id.toolbar));
        // The toolbar from this layout must be installed as the support action bar first, or
        // getSupportActionBar would return another bar or null.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            Spannable text = new SpannableString(getResources().getString(R.string.app_name));
            // The span covers the whole title, from index 0 to its length, so every character is
            // drawn in the asset font.
            text.setSpan(new eternal_TypefaceSpan(getContext(), "teen.ttf"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(text);
        }

        quoteView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "teen.ttf"));
        quoteView.setText(eternal_NewUtil.getNextQuote(getActivity()));

        // The visibility is stored by quoteCloseButtonClicked, so a card that was closed once
        // stays hidden every time the view is built.
        if(eternal_Preference.isQuoteCardVisible(getActivity())) {
            quoteCard.setVisibility(View.VISIBLE);
        } else {
            quoteCard.setVisibility(View.GONE);
        }
        return v;
    }

    // Instantiate a new eternal_CentralFragment object with its arguments.
    public static eternal_CentralFragment newInstance(final long totalAppTimeofDay, final long[] dailyUsageTimeline, eternal_AddictiveApp addictiveApp)
    {
        // Only raw values go into the bundle; the conversion to minutes happens later in onCreate.
        final eternal_CentralFragment dailyFragment = new eternal_CentralFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_TOTAL_USAGE_TIME, totalAppTimeofDay);
        args.putLongArray(ARG_DAILY_TIMELINE, dailyUsageTimeline);
        args.putParcelable(ARG_ADDICTIVE_APPS, addictiveApp);
        dailyFragment.setArguments(args);
        return dailyFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashboard, menu);

        final MenuItem settingButton = menu.findItem(R.id.action_setting);
        final MenuItem purchaseButton = menu.findItem(R.id.action_purchase);

        // Pro members never see the purchase item; everyone else gets a cart icon tinted with
        // colorPrimary.
        if(isPromember) {
            purchaseButton.setVisible(false);
        } else {
            purchaseButton.setIcon(R.drawable.baseline_add_shopping_cart_white_24);
            menuIconColor(purchaseButton,ContextCompat.getColor(getContext(),R.color.colorPrimary));
        }
        settingButton.setIcon(R.drawable.ic_settings_white_24dp);
        menuIconColor(settingButton,ContextCompat.getColor(getContext(),R.color.colorPrimary));
    }

    /**
     * mutate gives this item its own drawable state, so the colour filter does not spread to other
     * users of the same icon resource. SRC_ATOP keeps the icon's shape and paints its opaque
     * pixels in the given colour. An item without an icon is skipped.
     */
    public void menuIconColor(MenuItem item, int color) {
        Drawable drawable = item.getIcon();
        if (drawable != null) {
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_category)
        {
            // A new category fragment is created on every tap, even when the visibility check
            // below skips showing it.
            addictionCategoryFragment = new eternal_AddictionCategoryFragment();
            if(isVisible()) {

                // The transaction runs only in the completed callback of the base-class
                // onbackAd_fb_to_adex, so the category screen appears after that call has
                // finished.
                onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
                    @Override
                    public void completed() {

                        // add together with addToBackStack keeps this dashboard underneath, so
                        // Back pops the category screen and returns here. The same enter and exit
                        // animations play for both push and pop.
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit)
                                .add(R.id.container, addictionCategoryFragment, "addictionCategoryFragment")
                                .addToBackStack(null)
                                .commit();
                    }

                });


            }
        }
        else if (itemId == R.id.action_setting)
        {

            Intent intent = new Intent(getActivity(),eternal_SettingsActivity.class);
            INTER_AD(intent);

        }
        // No item is reported as consumed here; the superclass result is returned for every item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The view binding uses this as the click handler for both progress rings, the remaining-time
     * text and the usage layout.
     */
    public void openUsageReport()
    {
        Log.d(eternal_Constant.TAG, "Starting Usage Report Activity");
        Intent intent = new Intent(getContext(), eternal_UsageReportActivity.class);
        INTER_AD(intent);
    }

    public void quoteCloseButtonClicked()
    {
        // The transition must begin before the visibility change, so that removing the card is
        // animated within parentLayout.
        TransitionManager.beginDelayedTransition(parentLayout);
        quoteCard.setVisibility(View.GONE);
        eternal_Preference.setQuoteCardVisible(getActivity(), false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Passing usageTimeButton selects the usage-time chart, so each start resets the chart to
        // that tab, whatever tab was picked before.
        toggleGraph(usageTimeButton);
        eternal_GraphUtil.setDailyTimelineBarChart(getContext(), timelineChart, dailyUsageTimeline);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade);
        usageLayout.startAnimation(animation);
        // addictiveApp is dereferenced without a check, so the argument must have been supplied
        // non-null.
        mostUsedAppView.setImageDrawable(eternal_NewUtil.getAppIcon(getActivity(),addictiveApp.mostUsedApp));
        mostVisitedAppView.setImageDrawable(eternal_NewUtil.getAppIcon(getActivity(),addictiveApp.mostVisitedApp));
        mostUsedAppLabel.setText(eternal_NewUtil.getAppName(getActivity(), addictiveApp.mostUsedApp));
        mostVisitedAppLabel.setText(eternal_NewUtil.getAppName(getActivity(), addictiveApp.mostVisitedApp));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Goals and today's unlock count are read again on every resume, so changes made on the
        // settings screen show when the user comes back.
        int goalUnlockCount = eternal_Preference.getDailyUnlockCountGoal(getContext());
        // The usage goal is stored in milliseconds and converted to minutes to match
        // totalTimeUsage.
        long goalTimeUsage = TimeUnit.MILLISECONDS.toMinutes(eternal_Preference.getDailyUsageTimeGoal(getContext()));

        int count = eternal_Preference.getUnlockCount(getActivity().getApplicationContext(), Util.getCurrentDate());

        todayUnlockCountView.setText(String.valueOf(count));

        goalUnlockCountView.setText("/" + goalUnlockCount);

        todayScreenTime.setText(eternal_TimeUtil.convertToHMFormat(totalTimeUsage));

        goalUsageTimeView.setText("/" + eternal_TimeUtil.convertToHMFormat(goalTimeUsage));
        // Below the goal, the ring shows count out of goal, for example 20 of 50. Once the count
        // reaches or passes the goal, for example 60 against 50, the ring is drawn full as 60 of
        // 60.
        if (goalUnlockCount > count)
            unlockProgress.setProgress(count, goalUnlockCount);
        else
            unlockProgress.setProgress(count, count);

        // Both values are in minutes. With a goal of 120 and usage of 45, timeLeft is 75, the text
        // shows 75 minutes in hour-minute form followed by "left", and the ring shows 45 of 120.
        long timeLeft = goalTimeUsage - totalTimeUsage;
        // With usage of 150 and a goal of 120, timeLeft is -30, so the ring is full and the text
        // reads Time Up. The early return skips the two lines after this block. When usage equals
        // the goal, timeLeft is 0, which falls through and shows zero left.
        if (timeLeft < 0) // You have Exceeded Daily Usage Limit
        {
            usageTimeProgress.setProgress(totalTimeUsage, totalTimeUsage);
            remainingTimeView.setText("Time\nUp");
            return;
        }
        remainingTimeView.setText(eternal_TimeUtil.convertToHMFormat(timeLeft) + "\nleft");
        usageTimeProgress.setProgress(totalTimeUsage, goalTimeUsage);
    }

    /**
     * Called from both tab buttons and from onStart. Any view other than usageTimeButton selects
     * the unlock-count chart, and the two buttons swap their focused and unfocused styles so that
     * exactly one is highlighted.
     */
    public void toggleGraph(View view) {
        if (view.getId() == R.id.usageTimeButton) {

            eternal_GraphUtil.setUsageTimeBarChart(getActivity(), barChart, totalTimeUsage);
            usageTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            unlockCountButton.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
            usageTimeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.focused_button));
            unlockCountButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.unfocused_button));
        } else {

            eternal_GraphUtil.setUnlockCountBarChart(getActivity(), barChart);
            usageTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
            unlockCountButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            unlockCountButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.focused_button));
            usageTimeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.unfocused_button));
        }
        // Replays the one-second vertical animation each time a chart is drawn.
        barChart.animateY(1000);
    }
}
