/*
 * Runs once per process before any screen. It stores itself for getApp, registers the job creator
 * and a receiver for ACTION_USER_PRESENT (the device being unlocked), and opens the ObjectBox
 * store only when it is first requested. The visibility flag is a static boolean set by
 * activityResumed and activityPaused.
 */
package com.teltezo.appusagemanagetrack.eternal_Newad;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.evernote.android.job.JobManager;
import com.teltezo.appusagemanagetrack.eternal_jobschedular.eternal_JobCreatorDemo;
import com.teltezo.appusagemanagetrack.pojo.eternal_MyObjectBox;
import com.teltezo.appusagemanagetrack.receiver.eternal_LockBroadcast;

import io.objectbox.BoxStore;

/**
 * The application: holds the ObjectBox store (opened on first use), the visibility of the app's
 * screens, the job creator and the unlock receiver.
 */
public class eternal_MyApplication extends Application {
    private static eternal_MyApplication app;
    private static boolean activityVisible;
    private BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // app is set first so that getApp is not null for code reached from the lines after it.
        app = this;
        JobManager.create(this).addJobCreator(new eternal_JobCreatorDemo());
        registerReceiver(new eternal_LockBroadcast(), new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    public static eternal_MyApplication getApp() {
        return app;
    }

    /**
     * The method is synchronized so that two threads asking at once still build only one store.
     */
    public synchronized BoxStore getBoxStore() {
        if (boxStore == null) {
            boxStore = eternal_MyObjectBox.builder().androidContext(this).build();
        }
        return boxStore;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
