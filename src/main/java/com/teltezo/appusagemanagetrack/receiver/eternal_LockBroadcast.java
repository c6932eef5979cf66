/*
 * Counts unlocks by calling eternal_Preference.updateCount on user-present or boot-completed
 * broadcasts. Every receipt is logged under the tag "test", and any other action is ignored.
 */
package com.teltezo.appusagemanagetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

public class eternal_LockBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isBoot = intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED);
        boolean isUserPresent = intent.getAction().equals(Intent.ACTION_USER_PRESENT);
        Log.e("test","onReceive");
        if (isUserPresent || isBoot) {
            eternal_Preference.updateCount(context);
        }
    }
}
