/*
 * Hosts the main screen. On create it starts the launch-count service, starts the floating-view
 * service when overlay time is allowed, marks the shared data as stale and schedules the report
 * alarms. On each resume it checks the usage-stats and overlay permissions and shows a fragment
 * for the first one that is missing. Only when both are granted and the singleton says the data is
 * stale does loadData subscribe to the combined data stream and put the dashboard fragment in the
 * container. The subscription is kept in a field so onStop can dispose of it.
 */
package com.teltezo.appusagemanagetrack.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Service.eternal_AppLaunchCountService;
import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_CompleteDataSingleton;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_AddictionCategoryFragment;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_CentralFragment;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_OverlayPermissionDialog;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_PermissionDialogFragment;
import com.teltezo.appusagemanagetrack.pojo.eternal_CompleteDataPojo;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class eternal_MainActivity extends AppCompatActivity
{
    /**
     * Set to true in onPause and back to false in onResume and onResumeFragments.
     */
    private boolean isPaused = false;
    Disposable disposable;
    boolean isDialogShowed = false;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_main);

        // Each service is started only when the running check reports it absent, so creating the
        // activity again does not send another start request.
        if (!Util.isMyServiceRunning(eternal_AppLaunchCountService.class, this))
        {
            startService(new Intent(this, eternal_AppLaunchCountService.class));
        }

        if (!Util.isMyServiceRunning(eternal_FloatingViewService.class, this) && eternal_Preference.IsOverlayTimeAllow(this))
        {
            // The alarm check runs just before the floating-view service starts, and only under
            // the same two conditions.
            Util.checkServiceAlarm(this);
            startService(new Intent(eternal_MainActivity.this, eternal_FloatingViewService.class));
        }

        // Setting this flag forces the first onResume after creation to load data, because
        // onResume loads only while the flag is true.
        eternal_CompleteDataSingleton.getInstance().isDataUpdated = true;

        setDailyWeeklyReportAlarm();
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Disposing stops further onNext calls while the screen is hidden, so no dashboard
        // transaction is committed after stop. The flag is cleared only on a successful onNext, so
        // if the load did not finish, the next onResume loads again.
        if (disposable != null && !disposable.isDisposed())
        {
            Log.d(eternal_Constant.TAG, "eternal_MainActivity Subscription Disposed");
            disposable.dispose();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        eternal_MyApplication.activityResumed();
        isPaused = false;
        // hasAllPermissions runs first and may push a permission fragment itself. For example,
        // with usage access granted but overlay denied on API 23, the overlay fragment is shown,
        // false is returned and no data is loaded.
        if (hasAllPermissions() && eternal_CompleteDataSingleton.getInstance().isDataUpdated)
        {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            {
                getSupportFragmentManager().popBackStack();
            }
            loadData();
        }
    }

    /**
     * Replaces the container with a new dashboard built from the total usage time, daily timeline
     * and addictive-app data. It is tagged and back-stacked as "dashboard", so each call adds
     * another back-stack entry.
     */
    public void showDashboard(eternal_CompleteDataPojo completeDataPojo)
    {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,
                        eternal_CentralFragment.newInstance(
                                completeDataPojo.totalUsageTime,
                                completeDataPojo.dailyUsageTimeLine,
                                completeDataPojo.addictiveApp
                        ), "dashboard"
                )
                .addToBackStack("dashboard")
                .commit();

    }

    public void loadData()
    {
        // The field is overwritten on every call, so onStop disposes only the most recent
        // subscription.
        disposable =
                eternal_NewUtil.getCompleteDataObservable(getApplicationContext())
                        .subscribeWith(new DisposableObserver<eternal_CompleteDataPojo>()
                        {
                            @Override
                            public void onNext(eternal_CompleteDataPojo completeDataPojo)
                            {
                                Log.d(eternal_Constant.TAG, "eternal_MainActivity - onNext()");
                                // Handle Data
                                if (completeDataPojo != null)
                                {
                                    // Clearing the flag means later resumes skip loading until
                                    // something sets isDataUpdated again. A null result leaves the
                                    // flag set, so the next resume tries again.
                                    eternal_CompleteDataSingleton.getInstance().isDataUpdated = false;
                                    // Commiting Fragment Transaction
                                    showDashboard(completeDataPojo);
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(),
                                            "Something went wrong!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                Log.d(eternal_Constant.TAG, "eternal_MainActivity - onError()");
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(),
                                        "Something went wrong!",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete()
                            {
                                Log.d(eternal_Constant.TAG, "eternal_MainActivity - onComplete()");
                            }
                        });
    }

    /**
     * Checks run in a fixed order: usage-stats access first, then overlay permission. The first
     * missing one replaces the container with its fragment and returns false, so each call pushes
     * at most one fragment. The overlay check applies only from API 23, the level where
     * Settings.canDrawOverlays exists.
     */
    private boolean hasAllPermissions()
    {
        String usagePermission = "usagePermission";

        String overlayPermission = "overlayPermission";

        if (!Util.isUsageStatPermission(eternal_MainActivity.this))
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter,
                            R.anim.exit,
                            R.anim.enter,
                            R.anim.exit)
                    .replace(R.id.container, new eternal_PermissionDialogFragment(), "permissionDialogFragment")
                    .addToBackStack(usagePermission)
                    .commit();

            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (!Settings.canDrawOverlays(eternal_MainActivity.this))
            {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter,
                                R.anim.exit,
                                R.anim.enter,
                                R.anim.exit)
                        .replace(R.id.container, new eternal_OverlayPermissionDialog(), "overlayPermissionDialog")
                        .addToBackStack(overlayPermission)
                        .commit();

                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResumeFragments()
    {
        super.onResumeFragments();
        isPaused = false;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        eternal_MyApplication.activityPaused();
        isPaused = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is shown.
        return false;
    }

    /**
     * Runs from every onCreate and schedules three alarms: the data-store update, the weekly
     * report and the daily report.
     */
    public void setDailyWeeklyReportAlarm()
    {
        Util.alarmManagerUpdateObjectbox(this); // for object box update
        Util.alarmManagerWeekly(this); // for weekly report
        Util.alarmManagerDaily(this); // for daily report
    }

    @Override
    public void onBackPressed()
    {

        // Fragments are looked up by the tags used when they were added in hasAllPermissions and
        // elsewhere.
        Fragment addictionFragment = getSupportFragmentManager().findFragmentByTag("addictionCategoryFragment");
        Fragment overlayPermissionDialogFragment = getSupportFragmentManager().findFragmentByTag("overlayPermissionDialog");
        Fragment permissionDialogFragment = getSupportFragmentManager().findFragmentByTag("permissionDialogFragment");

        // When a permission fragment is present, finish is called, and the checks below still run
        // afterwards.
        if(overlayPermissionDialogFragment instanceof eternal_OverlayPermissionDialog || permissionDialogFragment instanceof eternal_PermissionDialogFragment){
            finish();
        }

        // With the addiction-category fragment present, back pops one entry from the framework
        // fragment manager if it has any; otherwise it falls back to the default handling.
        if(addictionFragment instanceof eternal_AddictionCategoryFragment){
            if (getFragmentManager().getBackStackEntryCount() > 0)
            {
                getFragmentManager().popBackStack();
            }
            else
            {
                super.onBackPressed();
            }
        } else
        {
            // Both branches finish the activity; the posted runnable clears the flag 2000 ms
            // later.
            if (doubleBackToExitPressedOnce)
            {
                finish();      //  And This one is app closing
            }
            else
                {
                    doubleBackToExitPressedOnce = true;

                    finish();

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
        }
    }
}
