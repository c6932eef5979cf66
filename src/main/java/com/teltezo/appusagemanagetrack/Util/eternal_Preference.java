/*
 * Persists the app's settings and small pieces of state in SharedPreferences, mostly in the
 * private file "mobilePePreference", with report and start-of-day times in their own files and
 * dialog opt-outs in another. Each setter writes through an editor with apply(), and readers in
 * the same process see the new value at once. Most getters wrap a typed read in a try block and,
 * on ClassCastException, pass the raw stored object to eternal_TypeSafeSharedPreference for
 * conversion, so a key written with another type still yields a value. A few values are tied to
 * the current day: the usage cache, the quote-card flag and the per-date unlock counts.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class eternal_Preference {
    /**
     * Default is 21:30 when nothing is stored; first is the hour and second the minute, the same
     * order setDailyReportTime writes.
     */
    public static Pair<Integer, Integer> getDailyReportTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        return new Pair<>(sharedPreferences.getInt("alarmHour", 21), sharedPreferences.getInt("alarmMinute", 30));
    }

    public static void setDailyReportTime(Context context, Pair<Integer, Integer> pair) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        // Unboxing with intValue() throws NullPointerException if either half of the pair is null,
        // before anything is written.
        edit.putInt("alarmHour", pair.first.intValue());
        edit.putInt("alarmMinute", pair.second.intValue());
        edit.apply();
    }

    public static Pair<Integer, Integer> getWeeklyReportTime(Context context) {
        // Uses the same alarmHour and alarmMinute key names as the daily time, but in a separate
        // file, so the two never overwrite each other; the default here is 11:00.
        SharedPreferences sharedPreferences = context.getSharedPreferences("weeklyPreference", Context.MODE_PRIVATE);
        return new Pair<>(sharedPreferences.getInt("alarmHour", 11), sharedPreferences.getInt("alarmMinute", 0));
    }

    public static void setWeeklyReportTime(Context context, Pair<Integer, Integer> pair) {
        SharedPreferences.Editor edit = context.getSharedPreferences("weeklyPreference", Context.MODE_PRIVATE).edit();
        edit.putInt("alarmHour", pair.first.intValue());
        edit.putInt("alarmMinute", pair.second.intValue());
        edit.apply();
    }

    public static Pair<Integer, Integer> getStartDayTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("startDayTimePreference", Context.MODE_PRIVATE);
        // Defaults to 00:00, so days start at midnight until a start time is saved.
        return new Pair<>(sharedPreferences.getInt("alarmHour", 0), sharedPreferences.getInt("alarmMinute", 0));
    }

    public static void setStartDayTime(Context context, Pair<Integer, Integer> pair) {
        SharedPreferences.Editor edit = context.getSharedPreferences("startDayTimePreference", Context.MODE_PRIVATE).edit();
        edit.putInt("alarmHour", pair.first.intValue());
        edit.putInt("alarmMinute", pair.second.intValue());
        edit.apply();
    }

    public static boolean isDailyReportEnable(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // Default true, so daily reports count as on until the user turns them off.
            return sharedPreferences.getBoolean("DailyReportToggle", true);
        } catch (ClassCastException e) {
            // Reached only when the key holds a non-boolean; the raw value is converted instead,
            // and the default above no longer applies.
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("DailyReportToggle");
            return eternal_TypeSafeSharedPreference.toBoolean(obj);
        }
    }

    public static void setDailyReportToggleStatus(Context context, boolean enable) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putBoolean("DailyReportToggle", enable).apply();
    }

    public static boolean isWeeklyReportEnable(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // The weekly toggle lives in mobilePePreference, not in weeklyPreference where the
            // weekly time is kept.
            return sharedPreferences.getBoolean("WeeklyReportToggle", true);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("WeeklyReportToggle");
            return eternal_TypeSafeSharedPreference.toBoolean(obj);
        }
    }

    public static void setWeeklyReportToggleStatus(Context context, boolean enable) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putBoolean("WeeklyReportToggle", enable).apply();
    }

    public static void updateDailyUnlockCountGoal(Context context, int goal) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putInt("dailyUnlockCountGoal", goal);
        edit.apply();
    }

    public static int getDailyUnlockCountGoal(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // Default goal is 50 unlocks.
            return sharedPreferences.getInt("dailyUnlockCountGoal", 50);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("dailyUnlockCountGoal");
            return eternal_TypeSafeSharedPreference.toInteger(obj);
        }
    }

    public static void updateDailyUsageTimeGoal(Context context, String goal) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putString("dailyGoalValue", goal);
        edit.apply();
    }

    public static long getDailyUsageTimeGoal(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // 5400000 ms is 90 minutes, returned only while the key is absent.
            return sharedPreferences.getLong("dailyGoalValue", 5400000);
        } catch (ClassCastException e) {
            // The goal is stored as a String, so it is converted here
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("dailyGoalValue");
            return eternal_TypeSafeSharedPreference.toLong(obj);
        }
    }

    public static void setUsageCache(Context context, ArrayList<eternal_AppUsage> appUsageList) {
        Gson gson = new Gson();
        SharedPreferences.Editor edit = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        // Serializes the whole list to one JSON string under usageCache; getUsageCache returns it
        // only while lastCacheUpdateMillis falls on the current day, so it pairs with
        // setLastCacheUpdateTime.
        edit.putString("usageCache", gson.toJson(appUsageList));
        edit.apply();
    }

    public static ArrayList<eternal_AppUsage> getUsageCache(Context context) {
        // Compares calendar days only, in ddMMyy form in the default time zone; e.g. an update at
        // 23:50 yesterday and a read at 00:10 today differ, so the cache is dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyy", Locale.US);
        // getLastCacheUpdateTime runs first and may already have emptied a stale cache and
        // returned the start of today; in that case this check passes and the empty list just
        // written is read back.
        if (simpleDateFormat.format(new Date(getLastCacheUpdateTime(context))).equals(simpleDateFormat.format(new Date()))) {
            Gson gson = new Gson();
            // The default is the JSON of an empty list, so a missing key yields an empty ArrayList
            // rather than null.
            return gson.fromJson(context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).getString("usageCache", gson.toJson(new ArrayList())), new TypeToken<ArrayList<eternal_AppUsage>>() {
            }.getType());
        }
        // Clears the stored cache as well as returning an empty list.
        setUsageCache(context, new ArrayList<>());
        return new ArrayList<>();
    }

    public static void setLastCacheUpdateTime(Context context, long lastUpdateMillis) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putLong("lastCacheUpdateMillis", lastUpdateMillis);
        edit.apply();
    }

    public static long getLastCacheUpdateTime(Context context) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
        Calendar instance = Calendar.getInstance();
        // Zeroing the time fields gives midnight at the start of today in the default time zone.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // A missing key falls back to that midnight, which is today and so is returned as is.
        long lastUpdateMillis = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).getLong("lastCacheUpdateMillis", instance.getTimeInMillis());
        // Compares only day, month and two-digit year, not the time of day.
        if (simpleDateFormat.format(new Date(lastUpdateMillis)).equals(simpleDateFormat.format(new Date()))) {
            return lastUpdateMillis;
        }
        // A stale day empties the usage cache as a side effect, but lastCacheUpdateMillis keeps
        // its old value, so every call clears the cache again until setLastCacheUpdateTime stores
        // a time from today.
        setUsageCache(context, new ArrayList<>());
        return instance.getTimeInMillis();
    }

    public static String getCurrentAddictionCategory(Activity activity) {
        // Returns an empty string, not null, when no category was saved.
        return activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).getString("CurrentAddictionCategory", "");
    }

    public static void setCurrentAddictionCategory(Activity activity, String addictionCategory) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putString("CurrentAddictionCategory", addictionCategory);
        edit.apply();
    }

    public static boolean isFirstTimeGoalChallengeIntro(Activity activity) {
        // True until setGoalChallengeIsFirstTimeIntro runs; that setter only ever writes false,
        // and nothing here turns it back.
        return activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).getBoolean("goalChallengeIsFirstTimeIntro", true);
    }

    public static void setGoalChallengeIsFirstTimeIntro(Activity activity) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putBoolean("goalChallengeIsFirstTimeIntro", false);
        edit.apply();
    }

    public static boolean isQuoteCardVisible(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        // The stored flag counts only for the day it was set: when the saved date matches today
        // the flag is returned, and an empty or older date resets the card to visible.
        if (sharedPreferences.getString("QuoteCardLastCanceledDate", "").equals(eternal_Constant.dateFormat.format(new Date()))) {
            return sharedPreferences.getBoolean("QuoteCardVisible", true);
        }
        // This also stamps today's date, so later reads today return true until the card is hidden
        // again.
        setQuoteCardVisible(activity, true);
        return true;
    }

    public static void setQuoteCardVisible(Activity activity, boolean visible) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putBoolean("QuoteCardVisible", visible);
        // Every write records today's date, whether the card is shown or hidden, which is what
        // limits a hidden card to the current day.
        edit.putString("QuoteCardLastCanceledDate", eternal_Constant.dateFormat.format(new Date()));
        edit.apply();
    }

    public static void setGoalChallengeStart(Context context, boolean goalChallengeStart) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putBoolean("isGoalChallengeStart", goalChallengeStart).apply();
    }

    public static boolean isGoalChallengeStart(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // Default false: no challenge is running until one is started.
            return sharedPreferences.getBoolean("isGoalChallengeStart", false);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("isGoalChallengeStart");
            return eternal_TypeSafeSharedPreference.toBoolean(obj);
        }
    }

    public static void setGoalChallengeStartDate(Activity activity, long date) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putLong("GoalChallengeStartDate", date);
        edit.apply();
    }

    public static long getGoalChallengeStartDate(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // 0 means no start date was stored.
            return sharedPreferences.getLong("GoalChallengeStartDate", 0);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("GoalChallengeStartDate");
            return eternal_TypeSafeSharedPreference.toLong(obj);
        }
    }

    public static int getLightUsageGoalLimit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // Defaults are 30, 50 and 80 for the light, moderate and heavy goals; each is read
            // through the same type-tolerant fallback.
            return sharedPreferences.getInt("lightUsageGoal", 30);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("lightUsageGoal");
            return eternal_TypeSafeSharedPreference.toInteger(obj);
        }
    }

    public static int getModerateUsageGoalLimit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            return sharedPreferences.getInt("moderateUsageGoal", 50);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("moderateUsageGoal");
            return eternal_TypeSafeSharedPreference.toInteger(obj);
        }
    }

    public static int getHeavyUsageGoalLimit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            return sharedPreferences.getInt("heavyUsageGoal", 80);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("heavyUsageGoal");
            return eternal_TypeSafeSharedPreference.toInteger(obj);
        }
    }

    public static void updateLightUsageGoal(Activity activity, int goal) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putInt("lightUsageGoal", goal);
        edit.apply();
    }

    public static int getAppLaunchCount(String key, Context context, String preferenceName) {
        // The caller chooses both the file and the key, so counts kept in different files stay
        // apart; a missing key reads as 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        try {
            return sharedPreferences.getInt(key, 0);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get(key);
            return eternal_TypeSafeSharedPreference.toInteger(obj);
        }
    }

    public static void updateAppLaunchCount(Context context, String key, int count, String preferenceName) {
        // Stores count as given, overwriting the old value; any increment is done by the caller
        // from a prior getAppLaunchCount read.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putInt(key, count).apply();
    }

    public static void updateModerateUsageGoal(Activity activity, int goal) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putInt("moderateUsageGoal", goal);
        edit.apply();
    }

    public static void updateHeavyUsageGoal(Activity activity, int goal) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        edit.putInt("heavyUsageGoal", goal);
        edit.apply();
    }

    public static long getAppUsageTimeLimit(Context context, String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // The package name itself is the key, sharing mobilePePreference with every fixed key
            // in this class; without a stored limit an app gets 1800000 ms, which is 30 minutes.
            return sharedPreferences.getLong(packageName, 1800000);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get(packageName);
            return eternal_TypeSafeSharedPreference.toLong(obj);
        }
    }

    public static void setAppUsageTimeLimit(Context context, long limit, String packageName) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putLong(packageName, limit).apply();
    }

    public static void setOverlayTimeAllow(Context context, boolean allow) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putBoolean("OverlayTimeAllow", allow).apply();
    }

    public static boolean IsOverlayTimeAllow(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // Default false: overlay time is not allowed until set.
            return sharedPreferences.getBoolean("OverlayTimeAllow", false);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("OverlayTimeAllow");
            return eternal_TypeSafeSharedPreference.toBoolean(obj);
        }
    }

    public static boolean isSystemDialogDontShowAgain(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("systemAlertDialogDontShow", Context.MODE_PRIVATE);
        try {
            // The key is the caller's key plus the suffix dontShow, e.g. key "usage" reads
            // "usagedontShow", in a file used only for these dialog flags.
            return sharedPreferences.getBoolean(key + "dontShow", false);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get(key + "dontShow");
            return eternal_TypeSafeSharedPreference.toBoolean(obj);
        }
    }

    public static void setSystemDialogDontShowAgain(Context context, boolean dontShow, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences("systemAlertDialogDontShow", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key + "dontShow", dontShow);
        edit.apply();
    }

    public static boolean isProMember(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // False unless setProMember has run; that setter only ever writes true.
            return sharedPreferences.getBoolean("proMember", false);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("proMember");
            return eternal_TypeSafeSharedPreference.toBoolean(obj);
        }
    }

    public static void setProMember(Context context) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putBoolean("proMember", true).apply();
    }

    public static boolean isFirstTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // True until setFirstTime writes false.
            return sharedPreferences.getBoolean("isFirstTime", true);
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("isFirstTime");
            return eternal_TypeSafeSharedPreference.toBoolean(obj);
        }
    }

    public static void setProductDetails(Context context, String value) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putString("productDetails", value).apply();
    }

    public static String getProductDetails(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // Empty string when nothing was saved; the value is stored and returned as given.
            return sharedPreferences.getString("productDetails", "");
        } catch (ClassCastException e) {
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get("productDetails");
            return eternal_TypeSafeSharedPreference.toString(obj);
        }
    }

    public static void setFirstTime(Context context) {
        context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).apply();
    }

    public static void updateCount(Context context) {
        String currentDate = Util.getCurrentDate();
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        // Read then write: the count for Util.getCurrentDate() goes from 0 to 1 on the first call
        // of a day and from 1 to 2 on the next.
        int count = sharedPreferences.getInt(currentDate + "unlockCount", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Keys are the date string followed by unlockCount, one entry per day, and entries for
        // past days stay in the file.
        edit.putInt(currentDate + "unlockCount", count + 1);
        edit.apply();
    }

    public static void updateCount(Context context, int count) {
        String currentDate = Util.getCurrentDate();
        SharedPreferences.Editor edit = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE).edit();
        // Overwrites today's count with the given value instead of incrementing it.
        edit.putInt(currentDate + "unlockCount", count);
        edit.apply();
    }

    public static int getUnlockCount(Context context, String date) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try {
            // Today is written as dd-MM without a year; if date matches it, a missing count reads
            // as 1, otherwise 0. E.g. on 5 March, "05-03" with no entry yields 1 and "04-03"
            // yields 0.
            if (date.equalsIgnoreCase(Util.getCurrentDate())) {
                return sharedPreferences.getInt(date + "unlockCount", 1);
            }
            return sharedPreferences.getInt(date + "unlockCount", 0);
        } catch (ClassCastException e) {
            // The fallback converts the stored object and applies neither default.
            Object obj = eternal_TypeSafeSharedPreference.getAll(sharedPreferences).get(date + "unlockCount");
            return eternal_TypeSafeSharedPreference.toInteger(obj);
        }
    }
}
