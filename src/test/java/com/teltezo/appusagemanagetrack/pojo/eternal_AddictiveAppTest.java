/*
 * Checks how the addictive-app summary picks its most used and most visited apps from a day's
 * usage entries. The launcher app, found by resolving the home intent, is skipped, and so are apps
 * in the stored disabled list. If no entry is left, both picks fall back to the Happy Time label.
 */
package com.teltezo.appusagemanagetrack.pojo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class eternal_AddictiveAppTest {
    @Test
    public void picksMostUsedAndMostVisitedSkippingLauncherAndDisabledApps() {
        Context context = eternal_TestHost.app();
        context.getSharedPreferences("mobilePePreference", 0).edit().putString("disabledAppsJson", "[\"com.d\"]").apply();
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.home";
        home.activityInfo.name = "com.home.Main";
        // Registering a home activity for this package makes it the launcher the summary skips.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        eternal_AddictiveApp app = new eternal_AddictiveApp(context, null, new ArrayList<>(Arrays.asList(new eternal_DayAppUsage(100, 9, "com.home"),
                new eternal_DayAppUsage(90, 8, "com.d"), new eternal_DayAppUsage(80, 1, "com.a"), new eternal_DayAppUsage(10, 5, "com.b"))));
        // With the launcher and the disabled app skipped, the first value decides most used (80
        // beats 10) and the second decides most visited (5 beats 1).
        assertEquals("com.a", app.mostUsedApp);
        assertEquals("com.b", app.mostVisitedApp);
        app = new eternal_AddictiveApp(context, null, new ArrayList<>(Arrays.asList(new eternal_DayAppUsage(100, 9, "com.home"))));
        assertEquals("Happy Time", app.mostUsedApp);
        assertEquals("Happy Time", app.mostVisitedApp);
    }
}
