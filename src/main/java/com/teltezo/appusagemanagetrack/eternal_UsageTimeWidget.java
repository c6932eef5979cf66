/*
 * Home-screen widget showing today's unlock count and total screen time against a daily time goal.
 * Every broadcast the provider receives re-runs onUpdate whenever at least one instance is placed.
 * Each update rebuilds the shared remoteViews field and fills in the tap action and unlock count.
 * It then starts a background task that refreshes usage data and, on the main thread, fills in the
 * progress views and pushes them to all instances at once. The refresh alarm is scheduled when the
 * first instance appears and cancelled when the last one goes.
 */
package com.teltezo.appusagemanagetrack;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.ArrayList;

/**
 * Implementation of App Widget functionality.
 */
public class eternal_UsageTimeWidget extends AppWidgetProvider {

    //declaring global variable
    RemoteViews remoteViews;

    /**
     * Nothing is pushed to the launcher here; the views are sent only from setProgressBarValue
     * once the background task ends, so the unlock count and progress appear together.
     */
    void updateAppWidget(Context context) {


        // Construct the RemoteViews object
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.eternal_usage_time_widget);
        //adding clickListener
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, eternal_MainActivity.class),PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.total_usage_relativeLayout, pendingIntent);

        //to update unlock count
        int unlockCount = eternal_Preference.getUnlockCount(context,Util.getCurrentDate());
        // A count of 12 shows as "12x".
        remoteViews.setTextViewText(R.id.unlock_suffix, unlockCount + "x");

        //for updating total scree time
        new BackgroundProcess(context).execute();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName componentName = new ComponentName(context.getApplicationContext(), eternal_UsageTimeWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            this.onUpdate(context, appWidgetManager, appWidgetIds);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        Util.setUsageTimeWidgetAlarm(context);
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context,eternal_UsageTimeWidget.class ),PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        super.onDisabled(context);
    }


    /**
     * Works in whole minutes. With a 120-minute goal, 90 minutes shows "30 mins left out of 120
     * mins" and 150 minutes shows "30 mins beyond 120 mins". The progress bar uses the goal as its
     * maximum, so any overrun shows as a full bar.
     */
    public void setProgressBarValue(Context context, long totalScreenTime){

        int goalMinutes = Util.convertMiliToMin(eternal_Preference.getDailyUsageTimeGoal(context));
        int screenTimeMinutes = Util.convertMiliToMin(totalScreenTime);

        if (screenTimeMinutes <= goalMinutes) {
            remoteViews.setTextViewText(R.id.progress_description, (goalMinutes - screenTimeMinutes)  + " mins left out of " + goalMinutes + " mins");
        }else{
            int overUsage = screenTimeMinutes - goalMinutes;
            remoteViews.setTextViewText(R.id.progress_description, overUsage  + " mins beyond " + goalMinutes + " mins");
        }
        remoteViews.setTextViewText(R.id.minute, eternal_TimeUtil.convertToHMFormat(screenTimeMinutes));
        remoteViews.setProgressBar(R.id.progress, goalMinutes, screenTimeMinutes, false);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, eternal_UsageTimeWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);


    }

    public class BackgroundProcess extends AsyncTask<Void , Long , Long>{

        /**
         * Kept for the background query and then for setProgressBarValue on the main thread.
         */
        private Context context;

        BackgroundProcess(Context context){

            this.context = context;
        }

        @Override
        protected Long doInBackground(Void... voids) {

            // Refreshes the stored usage data on a worker thread, and the returned list is summed
            // into the day's screen time.
            ArrayList<eternal_AppUsage> appUsages = eternal_NewUtil.updateLocalDatabase(context);
            return eternal_AppUsage.getTotalScreenTime(context,appUsages);

        }

        /**
         * Runs on the main thread. totalScreenTime is the unboxed total and must not be null.
         */
        @Override
        protected void onPostExecute(Long totalScreenTime) {
            super.onPostExecute(totalScreenTime);
            // Writes into the remoteViews field of the provider instance that started this task,
            // which updateAppWidget has already filled.
            setProgressBarValue(context,totalScreenTime);
        }
    }
}
