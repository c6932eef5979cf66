/*
 * Ignores the intent's action and extras, so every broadcast delivered here runs the same check.
 * The running-service test comes first, and the overlay preference is read only when the service
 * is found stopped, which avoids a second start of a live service.
 */
package com.teltezo.appusagemanagetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

public class eternal_CheckServiceReceiver extends BroadcastReceiver {
    public eternal_CheckServiceReceiver() {
    }

    //restarts the floating view service if it isn't running and the overlay is allowed

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!Util.isMyServiceRunning(eternal_FloatingViewService.class, context))
            if (eternal_Preference.IsOverlayTimeAllow(context)) {
                Intent serviceIntent = new Intent(context, eternal_FloatingViewService.class);
                context.startService(serviceIntent);
            }
    }


}
