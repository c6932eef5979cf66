/*
 * Handles only the boot-completed broadcast and ignores any other action. It calls the Util alarm
 * helpers in a fixed order, then starts services. The floating view service starts only when the
 * overlay preference allows it.
 */
package com.teltezo.appusagemanagetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltezo.appusagemanagetrack.Service.eternal_AppLaunchCountService;
import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

public class eternal_BootCompletedReceiver extends BroadcastReceiver {

    //Broadcast Receiver that gets called when phone boot completes

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // re-register the alarms, which don't survive a reboot
            Util.alarmManagerUpdateObjectbox(context);
            Util.checkServiceAlarm(context);

            Util.alarmManagerDaily(context);
            Util.alarmManagerWeekly(context);

            // The overlay preference gates only the floating view service; the launch-count
            // service below is started on every boot whatever that preference says.
            if (eternal_Preference.IsOverlayTimeAllow(context)) {
                Intent serviceIntent = new Intent(context, eternal_FloatingViewService.class);
                context.startService(serviceIntent);
            }
            Intent serviceIntent = new Intent(context, eternal_AppLaunchCountService.class);
            context.startService(serviceIntent);
        }
    }

}
