/*
 * Drives the intro screen through its three states under Robolectric. With usage access set to
 * ignored, the container holds the permission dialog fragment. With access granted but drawing
 * over apps refused, it holds the category fragment, whose proceed button leads on to the overlay
 * permission dialog. Once overlays are allowed, a pause and resume must start the main activity
 * and finish the intro.
 */
package com.teltezo.appusagemanagetrack.eternal_Intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_AddictionCategoryFragment;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_OverlayPermissionDialog;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_PermissionDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class eternal_IntroActivityTest {
    @Test
    public void asksAccessThenShowsCategoryAndLeadsThroughOverlayToMain() throws Exception {
        // Sets the usage-stats app op to MODE_IGNORED for this app's uid, so the first activity,
        // which is only checked and then dropped, sees no usage access.
        shadowOf((AppOpsManager) eternal_TestHost.app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), eternal_TestHost.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        assertTrue(shown(Robolectric.buildActivity(eternal_IntroActivity.class).setup().get()) instanceof eternal_PermissionDialogFragment);

        // grantPermissions also allows drawing over apps, so the next line must come after it to
        // leave overlays refused for the category step.
        eternal_TestHost.grantPermissions();
        ShadowSettings.setCanDrawOverlays(false);
        // setUpShown holds AsyncTasks until setup is done and then runs them, so the category load
        // starts after the fragment's view exists.
        ActivityController<eternal_IntroActivity> controller = eternal_TestHost.setUpShown(eternal_IntroActivity.class);
        eternal_IntroActivity intro = controller.get();
        Fragment category = shown(intro);
        assertTrue(category instanceof eternal_AddictionCategoryFragment);
        // progress_layout turning GONE marks the end of loading; proceed is clicked only after
        // that.
        eternal_TestHost.idleUntil("the usage category to load", () -> category.getView().findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        category.getView().findViewById(R.id.proceed_btn).performClick();
        // Idles the main looper so the transaction posted by the click has run before the
        // container is read.
        shadowOf(intro.getMainLooper()).idle();
        assertTrue(shown(intro) instanceof eternal_OverlayPermissionDialog);

        ShadowSettings.setCanDrawOverlays(true);
        // With overlays now allowed, the test expects this pause and resume alone to make the
        // intro start the main activity and finish.
        controller.pause().resume();
        assertEquals(eternal_MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /**
     * Returns the fragment currently in R.id.container, or null if there is none.
     */
    private static Fragment shown(eternal_IntroActivity intro) {
        return intro.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
