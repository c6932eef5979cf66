/*
 * Shared constants: a log tag, an argument key, and a day/month/two-digit-year date format fixed
 * to the US locale.
 */
package com.teltezo.appusagemanagetrack.Util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class eternal_Constant {
    public static final String TAG = "AppUsage";
    public static final String ARG_HAPPY_TIME = "Happy Time";
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
}
