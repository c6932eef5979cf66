/*
 * Robolectric tests for the floating clock service, which adds views to the window manager and
 * recolours its clock as the current app nears its time limit. windows() lists the added views
 * through the shadow window manager, check() reads the clock text and its background colour, and
 * limitThenTick() stores a new limit then advances the main looper one second so the clock ticks.
 * The first test walks green, amber and red, then destroys the service; the second starts the
 * service with extra usage events already fed.
 */
package com.teltezo.appusagemanagetrack.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_FloatingViewServiceTest {
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(eternal_TestHost.app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * The colour is read from the clock's GradientDrawable background, so the layout must keep
     * that drawable type.
     */
    private void check(String time, int colour) {
        TextView clock = windows().get(0).findViewById(R.id.tvClock);
        assertEquals(time, clock.getText().toString());
        assertEquals(ContextCompat.getColor(eternal_TestHost.app(), colour), ((GradientDrawable) clock.getBackground()).getColor().getDefaultColor());
    }

    private void limitThenTick(long limit) {
        eternal_Preference.setAppUsageTimeLimit(eternal_TestHost.app(), limit, "com.example.news");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void clockOfTheCurrentAppTurnsAmberThenRedAgainstItsLimit() throws Exception {
        eternal_TestHost.grantPermissions();
        eternal_TestHost.feedHistory();
        ServiceController<eternal_FloatingViewService> service = Robolectric.buildService(eternal_FloatingViewService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        check("00:08:00", R.color.cardview_green);
        // Limit of 600 seconds against 481 seconds used after the tick gives amber.
        limitThenTick(TimeUnit.MINUTES.toMillis(10));
        check("00:08:01", R.color.colorAmber_700);
        // Limit of 483 seconds against 482 seconds used after the tick gives red, and a second
        // window with a non-empty alert message is expected.
        limitThenTick(TimeUnit.SECONDS.toMillis(483));
        check("00:08:02", R.color.colorRed_700);
        assertEquals(2, windows().size());
        assertFalse(((TextView) windows().get(1).findViewById(R.id.alert_message)).getText().toString().isEmpty());

        View clock = windows().get(0);
        service.destroy();
        // After destroy the clock view must be gone from the window manager, and its text stays at
        // 00:08:02, so no further tick changed it.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(windows().contains(clock));
        assertEquals("00:08:02", ((TextView) clock.findViewById(R.id.tvClock)).getText().toString());
    }

    @Test
    public void theServiceStartedWithUsageEventsOfAnAppAlreadyUsedTodayShowsThatTimeOnItsClock() throws Exception {
        eternal_TestHost.grantPermissions();
        eternal_TestHost.feedHistory();
        long now = System.currentTimeMillis();
        // Adds a chat session from ten to five minutes before now on top of the fed history; the
        // expected clock value rests on both feeds.
        eternal_TestHost.feed("com.example.chat", now - TimeUnit.MINUTES.toMillis(10), now - TimeUnit.MINUTES.toMillis(5));
        Robolectric.buildService(eternal_FloatingViewService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:00:00", ((TextView) windows().get(0).findViewById(R.id.tvClock)).getText().toString());
    }
}
