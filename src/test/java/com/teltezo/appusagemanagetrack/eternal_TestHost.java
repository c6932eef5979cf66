package com.teltezo.appusagemanagetrack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Does the phone's part for the start and the tests: permissions, installed apps, usage events. */
public final class eternal_TestHost {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Installs a launchable app. */
    public static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }

    /** One session of an app: foreground at start, background at end (ms since the epoch). */
    public static void feed(String packageName, long start, long end) {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(event(packageName, start, UsageEvents.Event.MOVE_TO_FOREGROUND));
        usage.addEvent(event(packageName, end, UsageEvents.Event.MOVE_TO_BACKGROUND));
    }

    /** One session on the day starting at dayStart, from and to the given minutes past its midnight. */
    public static void feed(String packageName, long dayStart, int fromMinute, int toMinute) {
        feed(packageName, dayStart + fromMinute * 60000L, dayStart + toMinute * 60000L);
    }

    private static UsageEvents.Event event(String packageName, long time, int type) {
        return ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(packageName)
                .setClass(packageName + ".Main").setTimeStamp(time).setEventType(type).build();
    }

    /** Installs and feeds the apps of stubs/eternal_usage_events.txt; returns their foreground ms. */
    public static long feedHistory() throws Exception {
        long now = System.currentTimeMillis(), total = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader("stubs/eternal_usage_events.txt"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#")) continue;
                String[] f = line.trim().split("\\s+");
                install(f[0], f[1]);
                long start = now - TimeUnit.MINUTES.toMillis(Long.parseLong(f[2]));
                long end = now - TimeUnit.MINUTES.toMillis(Long.parseLong(f[3]));
                feed(f[0], start, end);
                total += end - start;
            }
        }
        return total;
    }

    /** Runs the main looper until the condition holds, while background threads work; fails after 30 s. */
    public static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 600) throw new AssertionError("waited 30 s for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the activity up with its AsyncTasks held until its screen is shown, as a phone draws before a week is read. */
    public static <T extends Activity> ActivityController<T> setUpShown(Class<T> type) {
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        ShadowPausedAsyncTask.overrideExecutor(null);
        tasks.runAll();
        return controller;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Every text shown in the view tree, in order, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
