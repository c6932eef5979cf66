package com.teltezo.appusagemanagetrack.eternal_android.eternal_schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava scheduler that runs work on the Android main thread.
 */
public final class AndroidSchedulers {

    public static Scheduler mainThread() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
