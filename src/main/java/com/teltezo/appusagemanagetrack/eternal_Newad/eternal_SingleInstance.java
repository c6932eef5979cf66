/*
 * Keeps at most one loaded interstitial in a static field. loadAd sends a request only on its
 * first call per process, because isRequested is never reset. showAd takes the ad out of the field
 * before showing it, so the ad shows once and later calls run the callback at once. The callback
 * runs when there is no ad, when the ad is dismissed, or when it fails to show.
 */
package com.teltezo.appusagemanagetrack.eternal_Newad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the one interstitial the app loads; showing it, or finding none, ends in completed().
 */
public class eternal_SingleInstance {
    private static InterstitialAd interstitialAd;
    private static boolean isRequested;

    public interface SingleInstanceCallback {
        void completed();
    }

    public static void loadAd(Context context) {
        if (isRequested) {
            return;
        }
        isRequested = true;
        // Only onAdLoaded is handled, so a failed load leaves interstitialAd null and showAd then
        // runs the callback straight away.
        InterstitialAd.load(context, eternal_AdsUtils.admob_intr, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public static void showAd(Activity activity, final SingleInstanceCallback callback) {
        if (interstitialAd == null) {
            callback.completed();
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.completed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.completed();
            }
        });
        ad.show(activity);
    }
}
