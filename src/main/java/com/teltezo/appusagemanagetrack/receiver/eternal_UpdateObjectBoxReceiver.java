package com.teltezo.appusagemanagetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.UsageStat;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_BackupUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;

public class eternal_UpdateObjectBoxReceiver extends BroadcastReceiver {
  public eternal_UpdateObjectBoxReceiver() {
  }

  //Backup Yesterday's usage stat in ObjectBox.

  @Override
  public void onReceive(Context context, Intent intent) {
    //backup previous day app usage in object box
    eternal_BackupUtil.backUpPreviousDayAppUsage(context);
    // Runs after the backup, so yesterday's figures are read once they've been stored.
    UsageStat.printYesterdayUsageStatus(context);


    //start the floating view service if it isn't running.

    if (!Util.isMyServiceRunning(eternal_FloatingViewService.class, context)) {
      if (eternal_Preference.IsOverlayTimeAllow(context)) {
        Intent serviceIntent = new Intent(context, eternal_FloatingViewService.class);
        context.startService(serviceIntent);
      }
    }
    //reset the "don't show" choices of the system alert dialog.
    SharedPreferences preferences = context.getSharedPreferences("systemAlertDialogDontShow",Context.MODE_PRIVATE);
    preferences.edit().clear().apply();

  }

}
