/*
 * Rates the past week of app usage and shows which of five usage categories the daily average
 * falls into. onCreateView wires each category card to open eternal_CategoryDescriptionDialog with
 * that category's name, decides whether the proceed button shows, and starts LoadDataTask. The
 * task shows the progress layout and sums the week summary off the main thread into averageHour.
 * Its onPostExecute then calls setLoadData, which appends the category to the message, highlights
 * and spins its card, and swaps the progress layout for the category layout. While the progress
 * layout is visible, the back key only shows a toast.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseFragment;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

public class eternal_AddictionCategoryFragment extends eternal_AllBaseFragment {

    View view;
    CardView sane, socialist, superAddict, insane,antiSocialist;
    LinearLayout categoryLayout;
    TextView categoryMessageTV;
    /**
     * Filled by LoadDataTask.doInBackground and read by setLoadData; averageHour starts at 0 and
     * is the only value that picks the category.
     */
    float weekHour, weekMinute, averageHour, averageMinute;
    /**
     * Reset from the category_message resource on each onCreateView, then extended once by
     * setLoadData with the chosen category in HTML bold.
     */
    String categoryMessage;
    RelativeLayout progressLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.eternal_addicted_category_layout, container, false);

        antiSocialist=view.findViewById(R.id.anti_socialist_card);
        insane = view.findViewById(R.id.insane_card);
        socialist = view.findViewById(R.id.socialist_card);
        sane = view.findViewById(R.id.sane_card);
        superAddict = view.findViewById(R.id.super_addict_card);
        categoryLayout = view.findViewById(R.id.category_layout);
        progressLayout = view.findViewById(R.id.progress_layout);
        TextView btnProceed = view.findViewById(R.id.proceed_btn);
        categoryMessageTV = view.findViewById(R.id.description);

        categoryMessage = getString(R.string.category_message);

        // The host is identified by its simple class name, so the proceed button is hidden only
        // inside eternal_MainActivity, unless the arguments ask for it.
        String activityName = getActivity().getClass().getSimpleName();
        Bundle args = getArguments();

        String fragName = null;
        if (args != null) {
            fragName = args.getString("isPermissionFragment");
        }
        // A permissionSuccessFragment marker, matched case-insensitively, makes the button visible
        // whatever the host is.
        if (fragName != null && fragName.equalsIgnoreCase("permissionSuccessFragment")) {
            btnProceed.setVisibility(View.VISIBLE);
        } else {
            if (activityName.equalsIgnoreCase("eternal_MainActivity")) {
                btnProceed.setVisibility(View.GONE);
            } else {
                btnProceed.setVisibility(View.VISIBLE);
            }
        }

        // Each card passes a display name from a string resource, and
        // eternal_CategoryDescriptionDialog compares against the same resources to choose its icon
        // and text. The isVisible check keeps the dialog from being shown once the fragment has
        // left the screen.
        superAddict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_CategoryDescriptionDialog descriptionDialog = new eternal_CategoryDescriptionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("categoryName", getResources().getString(R.string.addicted));

                if (isVisible()) {
                    descriptionDialog.setArguments(bundle);
                    descriptionDialog.show(getActivity().getFragmentManager(), "categoryDescription");
                }
            }
        });

        insane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_CategoryDescriptionDialog descriptionDialog = new eternal_CategoryDescriptionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("categoryName", getResources().getString(R.string.obsessed));
                if (isVisible()) {
                    descriptionDialog.setArguments(bundle);
                    descriptionDialog.show(getActivity().getFragmentManager(), "categoryDescription");
                }
            }
        });
        socialist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_CategoryDescriptionDialog descriptionDialog = new eternal_CategoryDescriptionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("categoryName", getResources().getString(R.string.dependent));
                if (isVisible()) {
                    descriptionDialog.setArguments(bundle);
                    descriptionDialog.show(getActivity().getFragmentManager(), "categoryDescription");
                }
            }
        });
        sane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_CategoryDescriptionDialog descriptionDialog = new eternal_CategoryDescriptionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("categoryName", getResources().getString(R.string.habitual));
                if (isVisible()) {
                    descriptionDialog.setArguments(bundle);
                    descriptionDialog.show(getActivity().getFragmentManager(), "categoryDescription");
                }
            }
        });
        antiSocialist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_CategoryDescriptionDialog descriptionDialog = new eternal_CategoryDescriptionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("categoryName", getResources().getString(R.string.craver));
                if (isVisible()) {
                    descriptionDialog.setArguments(bundle);
                    descriptionDialog.show(getActivity().getFragmentManager(), "categoryDescription");
                }
            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When overlay permission is still needed, the permission screen replaces this one
                // in R.id.container and is added to the back stack, so back returns here.
                if (Util.needsOverlayPermission(getActivity())) {

                    eternal_OverlayPermissionDialog permissionDialog = new eternal_OverlayPermissionDialog();
                    Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("overlayPermissionDialog");
                    // A new transaction runs only when no fragment carries the tag, or the tagged
                    // one is neither visible nor added, so repeated taps do not stack duplicate
                    // permission screens.
                    if (prev == null) {
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit)
                                .replace(R.id.container, permissionDialog, "overlayPermissionDialog")
                                .addToBackStack(null).commit();
                    } else if (!prev.isVisible() && !prev.isAdded()) {
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit)
                                .replace(R.id.container, permissionDialog, "overlayPermissionDialog")
                                .addToBackStack(null).commit();
                    }

                } else {
                    // The preference is written and then read back; the floating view service
                    // starts only when the stored flag reports that the overlay is allowed.
                    eternal_Preference.setOverlayTimeAllow(getActivity(), true);
                    if (eternal_Preference.IsOverlayTimeAllow(getActivity())) {
                        getActivity().startService(new Intent(getActivity(), eternal_FloatingViewService.class));
                    }
                    // The main activity is launched only from this callback, after the
                    // onbackAd_fb_to_adex step completes, and the current host activity is then
                    // finished.
                    onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
                        @Override
                        public void completed() {
                            Intent intent = new Intent(getActivity(), eternal_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                         }
                    });

                }

            }
        });

        // Started after all views are looked up, because onPreExecute and setLoadData use
        // progressLayout, categoryLayout and the cards.
        new LoadDataTask(getActivity()).execute();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key listener receives events only while the root view holds focus, hence focusable
        // in touch mode plus the focus request.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed on ACTION_DOWN only; ACTION_UP and every other key return false
                // and pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        // A visible progress layout means LoadDataTask has not delivered yet, so
                        // leaving is refused with a toast instead of popping the back stack.
                        if (progressLayout.getVisibility() == View.VISIBLE) {
                            Toast.makeText(getActivity(), "Please Wait for few Seconds", Toast.LENGTH_SHORT).show();
                        } else {
                            getFragmentManager().popBackStack();
                        }
                        return true;
                    } else
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread from LoadDataTask.onPostExecute. It does nothing when the fragment
     * is not visible, so views are changed only while the fragment is shown.
     */
    public void setLoadData() {
        if (isVisible()) {
            // Pick the category from the average daily usage in hours
            if (averageHour < 2.5) {
                categoryMessage = categoryMessage + " An <b>ACHEIVER User</b>";
                categoryMessageTV.setText(Html.fromHtml(categoryMessage));
                view.findViewById(R.id.anti_socialist).startAnimation(startRotating());
                antiSocialist.setCardElevation(12);
                antiSocialist.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else if (averageHour >= 2.5 && averageHour < 3.5) {
                categoryMessage = categoryMessage + " A <b>HABITUAL User</b>";
                categoryMessageTV.setText(Html.fromHtml(categoryMessage));
                view.findViewById(R.id.sane).startAnimation(startRotating());
                sane.setCardElevation(12);
                sane.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else if (averageHour >= 3.5 && averageHour < 4.5) {
                categoryMessage = categoryMessage + " A <b>DEPENDENT User</b>";
                categoryMessageTV.setText(Html.fromHtml(categoryMessage));
                view.findViewById(R.id.socialist).startAnimation(startRotating());
                socialist.setCardElevation(12);
                socialist.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else if (averageHour >= 4.5 && averageHour < 5.5) {
                categoryMessage = categoryMessage + " An <b>OBSESSED User</b>";
                categoryMessageTV.setText(Html.fromHtml(categoryMessage));
                view.findViewById(R.id.insane).startAnimation(startRotating());
                insane.setCardElevation(12);
                insane.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else if (averageHour >= 5.5) {
                categoryMessage = categoryMessage + " A <b>ADDICTED User</b>";
                categoryMessageTV.setText(Html.fromHtml(categoryMessage));
                view.findViewById(R.id.super_addict).startAnimation(startRotating());
                superAddict.setCardElevation(12);
                superAddict.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
            }

            // Swapping the layouts also lifts the back-key block set up in onViewCreated.
            progressLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spins a view one full turn about its own center in 500 ms at constant speed; repeatCount 3
     * adds three repeats, so four turns take 2 seconds in all.
     */
    public RotateAnimation startRotating() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(500);
        rotate.setRepeatCount(3);
        return rotate;
    }

    /**
     * Non-static inner task that writes the fragment's usage fields from a background thread.
     * onPostExecute runs on the main thread after doInBackground returns and hands the values to
     * setLoadData.
     */
    public class LoadDataTask extends AsyncTask<Void, Void, Void> {
        Activity activity;

        LoadDataTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Covers the content until setLoadData hides it.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            long weekUsage = 0;
            // Uses the activity passed to the constructor, since getActivity() is null once the
            // fragment is detached.
            for (eternal_DayAppUsage dayAppUsage : eternal_NewUtil.getWeekUsageSummary(activity)) {
                weekUsage += dayAppUsage.totalUsage;
            }
            // Integer division by a fixed 7 days gives the mean per day and drops any leftover
            // milliseconds; an empty summary gives 0, which selects the ACHIEVER category.
            long averageUsage = weekUsage / 7;

            weekMinute = Util.convertMiliToMin(weekUsage);

            // Hours are taken from minutes, so the fraction of an hour is kept.
            weekHour = weekMinute / 60f;

            // Worked example: 21 hours in the week is 75,600,000 ms, so averageUsage is 10,800,000
            // ms; if that converts to 180 minutes, averageHour is 3.0.
            averageMinute = Util.convertMiliToMin(averageUsage);
            averageHour = averageMinute / 60f;

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setLoadData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
