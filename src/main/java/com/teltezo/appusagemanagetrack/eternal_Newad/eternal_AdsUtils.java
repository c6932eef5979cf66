/*
 * Holds the ad unit ids as static strings that start empty. Each one is paired with a constant key
 * naming where it is kept in the "adsPreference" file. The fields and the stored values are
 * separate copies: setPrefString changes only the file, so a field changes only when code assigns
 * to it. The network check is handed to the splash screen.
 */
package com.teltezo.appusagemanagetrack.eternal_Newad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.teltezo.appusagemanagetrack.eternal_splash.eternal_SplashScreen;

/**
 * Ad unit ids (filled from the database by the splash), their preference keys and a network check.
 */
public class eternal_AdsUtils {
    public static String admob_banner = "";
    public static String admob_intr = "";
    public static String admob_native = "";
    public static String admob_appopen = "";
    public static String adxx_intr = "";
    public static String fb_inter = "";
    public static String fb_native = "";
    public static String fb_native_banner = "";
    public static String fb_banner = "";
    public static String interids_back_constant = "";
    public static String interid_constant = "";
    public static String primary_ad = "";
    /**
     * splash_flag starts false, which matches getPrefBoolean's default for a missing key.
     */
    public static boolean splash_flag = false;

    public static final String prefrenceadmob_banner = "admob_banner";
    public static final String prefrenceadmob_intr = "admob_intr";
    public static final String prefrenceadmob_native = "admob_native";
    public static final String prefrenceadmob_appopen = "admob_appopen";
    public static final String prefrenceadxx_intr = "adxx_intr";
    public static final String prefrencefb_inter = "fb_inter";
    public static final String prefrencefb_native = "fb_native";
    public static final String prefrencefb_native_banner = "fb_native_banner";
    public static final String prefrencefb_banner = "fb_banner";
    public static final String prefrenceinterids_back_constant = "interids_back_constant";
    public static final String prefrenceinterid_constant = "interid_constant";
    public static final String prefrenceprimary_ad = "primary_ad";
    public static final String prefrencesplash_flag = "splash_flag";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("adsPreference", Context.MODE_PRIVATE);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getPrefString(Context context, String key) {
        // A missing key reads as "", the same value the static fields start with.
        return getPreferences(context).getString(key, "");
    }

    public static boolean getPrefBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static boolean isOnline(Activity activity) {
        return eternal_SplashScreen.isOnline(activity);
    }
}
