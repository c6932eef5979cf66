/*
 * Checks that the check-service receiver starts the floating view service only after the
 * overlay-time preference is turned on, and not while the activity manager lists that service as
 * running. Each check runs the receiver on an empty intent and reads back the next service the
 * application was asked to start.
 */
package com.teltezo.appusagemanagetrack.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class eternal_CheckServiceReceiverTest {
    private static Intent watch(Application app) {
        new eternal_CheckServiceReceiver().onReceive(app, new Intent());
        // getNextStartedService removes the intent it returns, so each call sees only what that
        // one onReceive started, and null means nothing was started.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void restartsTheClockOnlyWhenAllowedAndNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(watch(app));
        eternal_Preference.setOverlayTimeAllow(app, true);
        assertEquals(eternal_FloatingViewService.class.getName(), watch(app).getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, eternal_FloatingViewService.class);
        // With the preference still on, listing the service as running is the only change that
        // makes the third call return null.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertNull(watch(app));
    }
}
