/*
 * Walks the onboarding flow with usage access first denied and then granted. Main opens on the
 * permission dialog. Granting access and cycling pause and resume swaps in the success fragment,
 * whose proceed button leads to the category fragment. Once that fragment has loaded, its proceed
 * button starts the floating view service, stores the overlay preference and restarts main. A
 * second test shows that pressing back on the intro activity's success screen finishes it. Both
 * tests rely on the fragment tags and the container id the activities use.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.eternal_CompleteDataSingleton;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.eternal_Intro.eternal_IntroActivity;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class eternal_PermissionDialogFragmentTest {
    @Test
    public void onboardingFromUsageAccessToFloatingClock() throws Exception {
        // Usage stats must be denied before the activity is built, or it skips the permission
        // dialog.
        denyUsageAccess();
        ActivityController<eternal_MainActivity> controller = Robolectric.buildActivity(eternal_MainActivity.class).setup();
        eternal_MainActivity main = controller.get();
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(eternal_TestHost.texts(fragments.findFragmentByTag("permissionDialogFragment").getView()).contains("Give permission"));

        eternal_TestHost.grantPermissions();
        // The shared singleton's flag is set to false before resuming, so the resume runs with the
        // data marked as not updated.
        eternal_CompleteDataSingleton.getInstance().isDataUpdated = false;
        controller.pause().resume();
        Fragment success = fragments.findFragmentByTag("permissionSuccessFragment");
        assertTrue(eternal_TestHost.texts(success.getView()).contains("Usage access granted"));
        success.getView().findViewById(R.id.proceed_btn).performClick();
        // The click posts its fragment change, and idling the looper applies it before the tag
        // lookup.
        shadowOf(main.getMainLooper()).idle();

        View category = fragments.findFragmentByTag("addictionCategoryFragment").getView();
        eternal_TestHost.idleUntil("the usage category to load", () -> category.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        View proceed = category.findViewById(R.id.proceed_btn);
        assertEquals(View.VISIBLE, proceed.getVisibility());
        // Services started earlier are dropped, so the next one read is the one this click starts.
        shadowOf(main).clearStartedServices();
        proceed.performClick();
        assertEquals(eternal_FloatingViewService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertTrue(eternal_Preference.IsOverlayTimeAllow(main));
        // The started-activity queue holds the restart of main, and main itself finishes.
        assertEquals(eternal_MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheSuccessScreenLeavesTheOnboarding() {
        denyUsageAccess();
        ActivityController<eternal_IntroActivity> controller = Robolectric.buildActivity(eternal_IntroActivity.class).setup();
        eternal_TestHost.grantPermissions();
        controller.pause().resume();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof eternal_PermissionSuccessFragment);
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    private static void denyUsageAccess() {
        // Marking the usage stats app op as ignored for this process and package makes usage
        // access read as not granted.
        shadowOf((AppOpsManager) eternal_TestHost.app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), eternal_TestHost.app().getPackageName(), AppOpsManager.MODE_IGNORED);
    }
}
