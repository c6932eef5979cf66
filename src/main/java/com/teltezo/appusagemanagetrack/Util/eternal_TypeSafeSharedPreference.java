/*
 * Reads a stored preference value of any type as the type the caller asks for, e.g. a goal kept
 * as the String "5400000" as a long. Values that can't be read give false, 0 or "".
 */
package com.teltezo.appusagemanagetrack.Util;

import android.content.SharedPreferences;

import java.util.Map;

public class eternal_TypeSafeSharedPreference {

    public static Map<String, ?> getAll(SharedPreferences sharedPreferences) {
        return sharedPreferences.getAll();
    }

    public static boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return obj instanceof String ? Boolean.parseBoolean((String) obj) : toLong(obj) != 0;
    }

    public static int toInteger(Object obj) {
        return (int) toLong(obj);
    }

    public static long toLong(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj ? 1 : 0;
        }
        try {
            return Long.parseLong(String.valueOf(obj).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String toString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }
}
