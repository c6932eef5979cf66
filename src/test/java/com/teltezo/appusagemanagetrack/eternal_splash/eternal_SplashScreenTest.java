/*
 * Checks the splash screen's path to the main activity, both with and without a config file.
 * useDatabase writes JSON to a temporary file and names that file in a system property, and the
 * tear-down clears the property so each test starts without one. With config present, the ad ids
 * land in a static field and a preference, and main shows today's screen time from the fed usage
 * history. An empty config still leads to main, and with no config the start waits between 2.4 and
 * 2.6 seconds.
 */
package com.teltezo.appusagemanagetrack.eternal_splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AdsUtils;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_SplashScreenTest {
    @After
    public void noDatabase() {
        System.clearProperty("firebase.database.file");
    }

    private static void useDatabase(String json) throws Exception {
        File database = File.createTempFile("database", ".json");
        try (FileWriter writer = new FileWriter(database)) {
            writer.write(json);
        }
        System.setProperty("firebase.database.file", database.getPath());
    }

    @Test
    public void readsAdConfigThenOpensDashboardWithTodaysScreenTime() throws Exception {
        useDatabase("{\"ADMOB_INT\": \"inter-1\", \"FACEBOOK_INT\": \"fb-2\", \"PRIAD\": \"admob\"}");
        eternal_TestHost.grantPermissions();
        // feedHistory returns the usage total, in milliseconds, that the dashboard should show.
        long usage = eternal_TestHost.feedHistory();

        eternal_SplashScreen splash = Robolectric.buildActivity(eternal_SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("inter-1", eternal_AdsUtils.admob_intr);
        assertEquals("fb-2", eternal_AdsUtils.getPrefString(splash, eternal_AdsUtils.prefrencefb_inter));
        eternal_MainActivity main = eternal_TestHost.follow(splash, eternal_MainActivity.class);
        eternal_TestHost.idleUntil("the dashboard", () -> main.getSupportFragmentManager().findFragmentByTag("dashboard") != null);

        TextView screenTime = main.findViewById(R.id.todayScreenTime);
        // The expected label is that total cut to whole minutes and formatted as hours and
        // minutes.
        assertEquals(eternal_TimeUtil.convertToHMFormat(TimeUnit.MILLISECONDS.toMinutes(usage)), screenTime.getText().toString());
    }

    @Test
    public void emptyDatabaseStillOpensHome() throws Exception {
        useDatabase("{}");
        eternal_SplashScreen splash = Robolectric.buildActivity(eternal_SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        eternal_TestHost.follow(splash, eternal_MainActivity.class);
    }

    @Test
    public void withoutDatabaseOpensHomeAfterTwoAndAHalfSeconds() {
        eternal_SplashScreen splash = Robolectric.buildActivity(eternal_SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2400, TimeUnit.MILLISECONDS);
        // This check and the one after the next 200 ms bound the delay from both sides.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        eternal_TestHost.follow(splash, eternal_MainActivity.class);
    }
}
