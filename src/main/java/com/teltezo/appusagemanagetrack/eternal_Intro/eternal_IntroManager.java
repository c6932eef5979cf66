/*
 * Stores a single flag, "isIntroDone", in the "introPreference" file. setFirst only ever writes
 * true, and nothing here clears it.
 */
package com.teltezo.appusagemanagetrack.eternal_Intro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the intro has been gone through.
 */
public class eternal_IntroManager {
    private final SharedPreferences preferences;

    public eternal_IntroManager(Context context) {
        preferences = context.getSharedPreferences("introPreference", Context.MODE_PRIVATE);
    }

    public void setFirst() {
        preferences.edit().putBoolean("isIntroDone", true).apply();
    }
}
