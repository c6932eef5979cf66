/*
 * Turns Android usage events into per-app usage summaries, a half-hour timeline for today, seven
 * days of per-day records and the combined result screens read. Raw foreground and background
 * events become eternal_AppUsage sessions, and the gaps between sessions are stored under the
 * "Happy Time" name. Today's sessions go into a preference cache, each run extending it from the
 * last cached end time. Each of the previous seven days is kept as one ObjectBox WeekInfo row and
 * rebuilt only when missing. calculateUsageData runs these steps in order and publishes the
 * result, and getCompleteDataObservable runs it off the main thread.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.pojo.WeekInfo;
import com.teltezo.appusagemanagetrack.pojo.eternal_AddictiveApp;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;
import com.teltezo.appusagemanagetrack.pojo.eternal_CompleteDataPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_DailyTimelineListPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.teltezo.appusagemanagetrack.Util.eternal_Constant.ARG_HAPPY_TIME;

public class eternal_NewUtil {
    /**
     * 600000 ms is ten minutes.
     */
    private static final int GROUP_TIME_LIMIT = 600000;

    /**
     * Order matters here. updateLocalDatabase must run first so the cache and its last-update time
     * cover up to now. The week list feeds both the weekly summary and eternal_AddictiveApp.
     * dayAppUsageList must be filled before totalUsageTime is computed from it. The result is
     * stored in the singleton as well as returned.
     */
    public static eternal_CompleteDataPojo calculateUsageData(Context context) {
        ArrayList<eternal_AppUsage> localDatabase = updateLocalDatabase(context);
        eternal_CompleteDataPojo completeDataPojo = new eternal_CompleteDataPojo();
        ArrayList<WeekInfo> weekInfoList = getWeekInfoList(context);
        completeDataPojo.weekUsageSummaryList = getWeekUsageSummary(context, weekInfoList);
        completeDataPojo.addictiveApp = new eternal_AddictiveApp(context, weekInfoList, completeDataPojo.weekUsageSummaryList);
        completeDataPojo.dayAppUsageList = getUsageSummary(context, localDatabase);
        completeDataPojo.totalUsageTime = getTotalScreenTime(context, completeDataPojo.dayAppUsageList);
        completeDataPojo.dailyUsageTimeLine = getDailyUsageTimeline(context, localDatabase);
        eternal_CompleteDataSingleton.getInstance().setCompleteData(completeDataPojo);
        return completeDataPojo;
    }

    /**
     * Queries only events since the last cache update, so each run adds just the new sessions. The
     * day's unlock count is raised when this batch has more idle entries than the stored value,
     * and it is never lowered.
     */
    public static ArrayList<eternal_AppUsage> updateLocalDatabase(Context context) {
        ArrayList<eternal_AppUsage> appUsageList = getAppUsageList(context, getUsageInstance(context, eternal_Preference.getLastCacheUpdateTime(context), System.currentTimeMillis()));
        int idleTimeCount = getIdleTimeCount(appUsageList);
        if (idleTimeCount > eternal_Preference.getUnlockCount(context, Util.getCurrentDate())) {
            eternal_Preference.updateCount(context, idleTimeCount);
        }
        return mergeCache(context, appUsageList);
    }

    // Collects only foreground/background transitions in the given time range
    public static ArrayList<UsageEvents.Event> getUsageInstance(Context context, long startTime, long endTime) {
        UsageEvents usageEvents = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(startTime, endTime);
        ArrayList<UsageEvents.Event> allEvents = new ArrayList<>();
        while (usageEvents.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND || event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                allEvents.add(event);
            }
        }
        return allEvents;
    }

    /**
     * Pairs each event with the next one, so n events give at most n-1 sessions, and an empty or
     * one-event list gives none. A session is named after its app only when it is a foreground
     * event followed by a background event of the same class whose package is still installed.
     * Every other pair becomes "Happy Time". For example, foreground A at 0 and background A at
     * 5000 give A 5000 ms, then background A at 5000 and foreground B at 7000 give a 2000 ms Happy
     * Time gap.
     */
    public static ArrayList<eternal_AppUsage> getAppUsageList(Context context, List<UsageEvents.Event> allEvents) {
        long timeDiff;
        ArrayList<eternal_AppUsage> appUsageList = new ArrayList<>();
        for (int i = 0; i < allEvents.size() - 1; i++) {
            UsageEvents.Event event = allEvents.get(i);
            UsageEvents.Event nextEvent = allEvents.get(i + 1);
            eternal_AppUsage usage = new eternal_AppUsage();
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && nextEvent.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND && event.getClassName().equals(nextEvent.getClassName()) && Util.isAppInstalled(context, event.getPackageName())) {
                usage.pName = event.getPackageName();
            } else {
                usage.pName = ARG_HAPPY_TIME;
            }

            timeDiff = nextEvent.getTimeStamp() - event.getTimeStamp();
            usage.startTime = event.getTimeStamp();
            usage.usageTime = timeDiff;
            // Pairs one second apart or closer are dropped, whatever their name.
            if (timeDiff > 1000) {
                appUsageList.add(usage);
            }
        }
        return appUsageList;
    }


    /**
     * Appends new sessions to the cached list and saves the result back. With a cached last entry
     * starting at 8000 and lasting 2000 and a first new entry at 15000, a Happy Time entry is
     * inserted starting at 10000 lasting 5000.
     */
    public static ArrayList<eternal_AppUsage> mergeCache(Context context, ArrayList<eternal_AppUsage> newEvents) {
        ArrayList<eternal_AppUsage> finalUsageCache = new ArrayList<>();
        finalUsageCache.addAll(eternal_Preference.getUsageCache(context));
        if (finalUsageCache.size() > 0 && newEvents.size() > 0) {
            eternal_AppUsage lastAppUsage = finalUsageCache.get(finalUsageCache.size() - 1);
            long phoneStopTime = newEvents.get(0).startTime - (lastAppUsage.startTime + lastAppUsage.usageTime);
            // Fill the gap between the cached and the new usage with an idle entry
            if (phoneStopTime > 1000) {
                eternal_AppUsage usage = new eternal_AppUsage();
                usage.startTime = lastAppUsage.startTime + lastAppUsage.usageTime;
                usage.usageTime = phoneStopTime;
                usage.pName = ARG_HAPPY_TIME;
                finalUsageCache.add(usage);
            }
        }
        finalUsageCache.addAll(newEvents);
        ArrayList<eternal_AppUsage> filteredCache = eternal_AppUsage.filterAppUsageList(finalUsageCache);
        // The filtered list replaces the stored cache. Its last entry's end time becomes the next
        // query start, so events already cached are not read again. An empty list leaves that time
        // unchanged.
        eternal_Preference.setUsageCache(context, filteredCache);
        if (filteredCache.size() > 0) {
            eternal_AppUsage lastUsageFinal = filteredCache.get(filteredCache.size() - 1);
            eternal_Preference.setLastCacheUpdateTime(context, lastUsageFinal.startTime + lastUsageFinal.usageTime);
        }
        return filteredCache;
    }

    public static int getIdleTimeCount(ArrayList<eternal_AppUsage> appUsageArrayList) {
        int idleTimeCount = 0;
        for (int i = 0; i < appUsageArrayList.size(); i++) {
            if (appUsageArrayList.get(i).pName.equals(ARG_HAPPY_TIME)) {
                idleTimeCount++;
            }
        }
        return idleTimeCount;
    }

    /**
     * Splits sessions into timeline groups. A session longer than ten minutes closes the open
     * group and forms a group of its own. Shorter sessions accumulate until the running total is
     * already over ten minutes, and then that group is closed before the next one starts. For
     * example, 4, 4, 4 and 2 minute sessions give a first group of the three 4-minute sessions (12
     * minutes) and start a new group with the 2-minute one. Entries are copied, so the groups
     * don't share objects with the input.
     */
    public static ArrayList<eternal_DailyTimelineListPojo> groupAppUsageInstances(ArrayList<eternal_AppUsage> appUsageArrayList) {
        ArrayList<eternal_DailyTimelineListPojo> groupedAppUsageList = new ArrayList<>();
        ArrayList<eternal_AppUsage> mappedAppUsageList = new ArrayList<>();
        long totalTime = 0;
        for (int i = 0; i < appUsageArrayList.size(); i++) {
            if (appUsageArrayList.get(i).usageTime > GROUP_TIME_LIMIT) {
                if (mappedAppUsageList.size() > 0) {
                    groupedAppUsageList.add(new eternal_DailyTimelineListPojo(mappedAppUsageList));
                }
                mappedAppUsageList = new ArrayList<>();
                ArrayList<eternal_AppUsage> singleItemList = new ArrayList<>();
                eternal_AppUsage appUsage = new eternal_AppUsage();
                appUsage.pName = appUsageArrayList.get(i).pName;
                appUsage.startTime = appUsageArrayList.get(i).startTime;
                appUsage.usageTime = appUsageArrayList.get(i).usageTime;
                singleItemList.add(appUsage);
                groupedAppUsageList.add(new eternal_DailyTimelineListPojo(singleItemList));
                totalTime = 0;
            } else {
                if (totalTime > GROUP_TIME_LIMIT) {
                    groupedAppUsageList.add(new eternal_DailyTimelineListPojo(mappedAppUsageList));
                    mappedAppUsageList = new ArrayList<>();
                    totalTime = 0;
                }
                totalTime += appUsageArrayList.get(i).usageTime;
                eternal_AppUsage appUsage = new eternal_AppUsage();
                appUsage.pName = appUsageArrayList.get(i).pName;
                appUsage.startTime = appUsageArrayList.get(i).startTime;
                appUsage.usageTime = appUsageArrayList.get(i).usageTime;
                mappedAppUsageList.add(appUsage);
            }
        }
        if (mappedAppUsageList.size() > 0) {
            groupedAppUsageList.add(new eternal_DailyTimelineListPojo(mappedAppUsageList));
        }
        return groupedAppUsageList;
    }

    /**
     * Fills 48 half-hour slots from today's midnight with minutes of app use, leaving out idle
     * gaps and disabled apps. Each slot holds at most 30 minutes; a longer session carries on into
     * the slots after it. Entries are walked in list order, so they must be sorted by start time
     * for the slots to advance correctly.
     */
    public static long[] getDailyUsageTimeline(Context context, List<eternal_AppUsage> appUsageArrayList) {
        ArrayList<String> disabledApps = getDisabledAppList(context);
        Calendar todayC = Calendar.getInstance();
        todayC.set(Calendar.HOUR_OF_DAY, 0);
        todayC.set(Calendar.MINUTE, 0);
        todayC.set(Calendar.SECOND, 0);
        todayC.set(Calendar.MILLISECOND, 0);
        long startTime = todayC.getTimeInMillis();
        long maxTime = startTime + 86400000;
        long endTime = startTime + 1800000;
        long[] timeLineArray = new long[48];

        long usageTime = 0;
        int currentIndex = 0;
        for (eternal_AppUsage usage : appUsageArrayList) {
            if (!usage.pName.equals(ARG_HAPPY_TIME) && !disabledApps.contains(usage.pName)) {
                // Writes finished slots and moves the boundary forward until the session starts at
                // or before endTime.
                while (usage.startTime > endTime) {
                    timeLineArray[currentIndex] = Math.min(30, TimeUnit.MILLISECONDS.toMinutes(usageTime));
                    endTime += 1800000;
                    usageTime = 0;
                    currentIndex++;
                }
                // endTime is the end of the current half hour. A session that ends at or before
                // endTime counts whole in the running total. Otherwise usageTime + timeDiff (timeDiff
                // is negative) is the part before endTime, and the overflow is carried on slot by
                // slot, each full slot holding 30 minutes. For example, a 40-minute session ending
                // 35 minutes past endTime adds 300000 ms now, fills the next slot and carries 300000 ms.
                long timeDiff = endTime - (usage.startTime + usage.usageTime);
                if (timeDiff >= 0) {
                    usageTime += usage.usageTime;
                } else {
                    long timeToAdd = usage.usageTime + timeDiff;
                    endTime += 1800000;
                    timeLineArray[currentIndex] = Math.min(30, TimeUnit.MILLISECONDS.toMinutes(usageTime + timeToAdd));
                    currentIndex++;
                    usageTime = -timeDiff;
                    while (usageTime > 1800000) {
                        timeLineArray[currentIndex] = 30;
                        endTime += 1800000;
                        usageTime -= 1800000;
                        currentIndex++;
                    }
                }
            }
        }
        // Writes the last running total and zeroes every remaining slot until the boundary passes
        // the next midnight.
        while (endTime <= maxTime) {
            timeLineArray[currentIndex] = Math.min(30, TimeUnit.MILLISECONDS.toMinutes(usageTime));
            endTime += 1800000;
            usageTime = 0;
            currentIndex++;
        }
        return timeLineArray;
    }

    /**
     * Reads the user's disabled packages from a JSON list in preferences, which defaults to an
     * empty array. Three system packages are always appended, so the result is never empty. A new
     * list is built on every call, and the appended names are not saved back.
     */
    public static ArrayList<String> getDisabledAppList(Context context) {
        Gson gson = new Gson();
        ArrayList<String> disabledAppArrayList = gson.fromJson(context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).getString("disabledAppsJson", gson.toJson(new ArrayList())), new TypeToken<ArrayList<String>>() {
        }.getType());
        disabledAppArrayList.add("com.android.systemui");
        disabledAppArrayList.add("android");
        disabledAppArrayList.add("com.google.android.packageinstaller");
        return disabledAppArrayList;
    }

    /**
     * Extends the disabled list with the packages stored under "appInfoListJson" and the current
     * home launcher, which is an empty string when none resolves.
     */
    public static ArrayList<String> getDisabledFloatingTimerAppList(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        ArrayList<String> disabledAppArrayList = getDisabledAppList(context);
        disabledAppArrayList.addAll(gson.fromJson(sharedPreferences.getString("appInfoListJson", gson.toJson(new ArrayList())), new TypeToken<ArrayList<String>>() {
        }.getType()));
        disabledAppArrayList.add(getLauncherName(context));
        return disabledAppArrayList;
    }

    /**
     * Keeps one stored WeekInfo per day in getWeekDateList. Rows for other dates are removed from
     * the box. Days without a row are computed from UsageStatsManager for that day's range and
     * then stored, so each past day is queried only once. Stored rows come first in the returned
     * list, followed by newly computed ones.
     */
    public static ArrayList<WeekInfo> getWeekInfoList(Context context) {
        Gson usageGson = new GsonBuilder().create();
        ArrayList<String> weekDateList = getWeekDateList();
        ArrayList<String> datesInBox = new ArrayList<>();
        Box<WeekInfo> weekInfoBox = eternal_MyApplication.getApp().getBoxStore().boxFor(WeekInfo.class);
        List<WeekInfo> dbWeekInfoList = weekInfoBox.getAll();
        ArrayList<WeekInfo> finalWeekInfoArrayList = new ArrayList<>();
        for (WeekInfo info : dbWeekInfoList) {
            datesInBox.add(info.date);
        }
        for (WeekInfo info : dbWeekInfoList) {
            if (weekDateList.contains(info.date)) {
                finalWeekInfoArrayList.add(info);
            } else {
                weekInfoBox.remove(info);
            }
        }
        for (String date : weekDateList) {
            if (!datesInBox.contains(date)) {
                Pair<Long, Long> dateRange = getDateRange(date);
                ArrayList<eternal_AppUsage> appUsageArrayList = eternal_AppUsage.filterAppUsageList(getAppUsageList(context, getUsageInstance(context, dateRange.first, dateRange.second)));
                WeekInfo weekInfo = new WeekInfo();
                weekInfo.data = usageGson.toJson(appUsageArrayList);
                weekInfo.date = date;
                weekInfo.unlockCount = getIdleTimeCount(appUsageArrayList);
                weekInfo.usage = eternal_AppUsage.getTotalScreenTime(context, appUsageArrayList);
                weekInfoBox.put(weekInfo);
                finalWeekInfoArrayList.add(weekInfo);
            }
        }
        return finalWeekInfoArrayList;
    }

    /**
     * Returns the seven dates before today, newest first, so today is never included. Calendar
     * handles month and year rollover.
     */
    public static ArrayList<String> getWeekDateList() {
        ArrayList<String> weekCalendarList = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 7; i++) {
            today.add(Calendar.DATE, -1);
            weekCalendarList.add(eternal_Constant.dateFormat.format(today.getTime()));
        }
        return weekCalendarList;
    }

    /**
     * Gives the first and last second of the parsed day, from 00:00:00 to 23:59:59. If parsing
     * fails, it returns (0, 0), and the usage query then covers an empty range.
     */
    public static Pair<Long, Long> getDateRange(String dateString) {
        Calendar firstCalendar = Calendar.getInstance();
        try {
            firstCalendar.setTime(eternal_Constant.dateFormat.parse(dateString));
            firstCalendar.set(Calendar.HOUR_OF_DAY, 0);
            firstCalendar.set(Calendar.MINUTE, 0);
            firstCalendar.set(Calendar.SECOND, 0);
            long minTime = firstCalendar.getTimeInMillis();
            firstCalendar.set(Calendar.HOUR_OF_DAY, 23);
            firstCalendar.set(Calendar.MINUTE, 59);
            firstCalendar.set(Calendar.SECOND, 59);
            return new Pair<>(minTime, firstCalendar.getTimeInMillis());
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair<>(0L, 0L);
        }
    }

    /**
     * Idle entries get a fixed drawable. An unknown or uninstalled package falls back to the app's
     * launcher icon instead of throwing.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon;
        if (packageName.equals(ARG_HAPPY_TIME)) {
            return ContextCompat.getDrawable(context, R.drawable.socialist_turtle);
        }
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception ignored) {
            icon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        }
        return icon;
    }

    /**
     * Idle entries keep their marker name. When the label lookup throws, the package name itself
     * is returned.
     */
    public static String getAppName(Context context, String packageName) {
        String appName;
        if (packageName.equals(ARG_HAPPY_TIME)) {
            return ARG_HAPPY_TIME;
        }
        try {
            appName = (String) context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA));
        } catch (Exception ignored) {
            appName = packageName;
        }
        return appName;
    }

    /**
     * Keeps packages that have a launch intent, plus any whose name contains "incallui" even
     * without one. The display name is resolved once for each kept package.
     */
    public static ArrayList<eternal_AppInfo> getPackageNames(Context context) {
        final PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> installedApps = pm.getInstalledApplications(0);
        Log.d(eternal_Constant.TAG, "got package name list, starting filtering");
        ArrayList<eternal_AppInfo> packageList = new ArrayList<>();
        for (ApplicationInfo app : installedApps) {
            if (pm.getLaunchIntentForPackage(app.packageName) != null || app.packageName.contains("incallui")) {
                eternal_AppInfo appInfo = new eternal_AppInfo();
                appInfo.pname = app.packageName;
                appInfo.appname = getAppName(context, app.packageName);
                packageList.add(appInfo);
            }
        }
        Log.d(eternal_Constant.TAG, "Package name filtered, returning list");
        return packageList;
    }

    /**
     * Loads or rebuilds the week records itself, then merges every day's stored sessions into one
     * summary across all seven days.
     */
    public static ArrayList<eternal_DayAppUsage> getWeekUsageSummary(Context context) {
        return getWeekUsageSummary(context, getWeekInfoList(context));
    }

    /**
     * Same merge as above, but uses a week list the caller already has, so calculateUsageData
     * avoids a second database pass.
     */
    public static ArrayList<eternal_DayAppUsage> getWeekUsageSummary(Context context, ArrayList<WeekInfo> weekInfoList) {
        Gson usageGson = new GsonBuilder().create();
        List<eternal_AppUsage> weekUsageList = new ArrayList<>();
        for (WeekInfo info : weekInfoList) {
            weekUsageList.addAll(usageGson.fromJson(info.data, new TypeToken<ArrayList<eternal_AppUsage>>() {
            }.getType()));
        }
        return getUsageSummary(context, weekUsageList);
    }

    /**
     * Groups sessions by package, adding up time and counting each session as one visit. Disabled
     * apps are skipped and the idle entry is removed after grouping. The list is sorted by total
     * usage, largest first. An empty input gives an empty list.
     */
    public static ArrayList<eternal_DayAppUsage> getUsageSummary(Context context, List<eternal_AppUsage> appUsageList) {
        Map<String, eternal_DayAppUsage> map = new HashMap<>();
        ArrayList<String> disabledAppList = getDisabledAppList(context);
        for (eternal_AppUsage usage : appUsageList) {
            if (!disabledAppList.contains(usage.pName)) {
                if (map.containsKey(usage.pName)) {
                    map.get(usage.pName).totalUsage += usage.usageTime;
                    map.get(usage.pName).visitCount++;
                    map.get(usage.pName).appUsageList.add(usage);
                } else {
                    eternal_DayAppUsage summary = new eternal_DayAppUsage();
                    summary.totalUsage = usage.usageTime;
                    summary.pName = usage.pName;
                    summary.visitCount = 1;
                    summary.appUsageList.add(usage);
                    map.put(usage.pName, summary);
                }
            }
        }
        map.remove(ARG_HAPPY_TIME);
        ArrayList<eternal_DayAppUsage> dayAppUsageArrayList = new ArrayList<>(map.values());
        Collections.sort(dayAppUsageArrayList, new Comparator<eternal_DayAppUsage>() {
            @Override
            public int compare(eternal_DayAppUsage o1, eternal_DayAppUsage o2) {
                return Long.compare(o2.totalUsage, o1.totalUsage);
            }
        });
        return dayAppUsageArrayList;
    }

    /**
     * Adds up totals, again leaving out disabled apps and idle entries, so the same filter holds
     * even for lists not built by getUsageSummary.
     */
    public static long getTotalScreenTime(Context context, List<eternal_DayAppUsage> appUsageList) {
        ArrayList<String> disabledAppList = getDisabledAppList(context);
        long totalTime = 0;
        for (eternal_DayAppUsage dayAppUsage : appUsageList) {
            if (!disabledAppList.contains(dayAppUsage.pName) && !dayAppUsage.pName.equals(ARG_HAPPY_TIME)) {
                totalTime += dayAppUsage.totalUsage;
            }
        }
        return totalTime;
    }

    /**
     * Resolves the activity that handles the home intent. If nothing resolves, the exception is
     * caught and an empty string is returned.
     */
    public static String getLauncherName(Context context) {
        String packageName = "";
        PackageManager localPackageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            String launcherPackage = localPackageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
            if (launcherPackage != null) {
                packageName = launcherPackage;
            }
        } catch (Exception ignored) {
        }
        return packageName;
    }

    /**
     * Each subscription runs the full calculation once on a new thread, then emits the result and
     * completes on the Android main thread. An exception thrown while calculating goes to onError.
     */
    public static Observable<eternal_CompleteDataPojo> getCompleteDataObservable(final Context context) {
        return Observable.create(new ObservableOnSubscribe<eternal_CompleteDataPojo>() {
            @Override
            public void subscribe(ObservableEmitter<eternal_CompleteDataPojo> e) throws Exception {
                e.onNext(eternal_NewUtil.calculateUsageData(context));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Chooses a quote by whole days since the epoch in UTC, so it changes once a day. For example,
     * day 19000 with 7 quotes gives index 19000 % 7 = 2. An empty array would throw on the modulo
     * by zero.
     */
    public static String getNextQuote(Context context) {
        List<String> quoteList = Arrays.asList(context.getResources().getStringArray(R.array.short_addiction_quotes));
        return quoteList.get((int) (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) % quoteList.size()));
    }

}
