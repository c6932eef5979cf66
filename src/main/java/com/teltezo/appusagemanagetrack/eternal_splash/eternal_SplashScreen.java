/*
 * Runs the launch screen. It initializes Firebase and both ad SDKs, and when a network is reported
 * it reads ad unit ids once from the Realtime Database root, stores them in preferences, copies
 * them into static fields of eternal_AdsUtils, and starts loading interstitials. Control then
 * passes to checkAds, which loads an app open ad and shows it after 2.5 seconds. Dismissal, a
 * failed show, a failed load or no network all end in finishSplashActivity, which opens
 * eternal_MainActivity and closes the splash. Loaded interstitials and the Audience Network load
 * config sit in public static fields that outlive this activity.
 */
package com.teltezo.appusagemanagetrack.eternal_splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AdsUtils;

import java.util.EnumSet;

public class eternal_SplashScreen extends AppCompatActivity {
    /**
     * Callback for the most recent app open load; each initAppOpenAds call replaces it.
     */
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Last interstitial loaded by Admob_loader from admob_intr. It is null before any load
     * finishes and after a failed load.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Same role as mInterstitialAd, but filled by Adxx_loader from the adxx_intr id.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAdxx;

    /**
     * Audience Network interstitial; Fb_ads_load destroys any previous instance before creating
     * the next one.
     */
    public static InterstitialAd fb_interstitialAd;
    /**
     * Becomes true only after an existing snapshot has been copied into eternal_AdsUtils. It stays
     * false when offline, on an empty root or on a cancelled read.
     */
    public static boolean firebase_data_loaded = false;

    public static InterstitialAd.InterstitialLoadAdConfig loadAdConfig;

    public static String TAG = "Splashdata";

    /**
     * Loads a portrait app open ad for eternal_AdsUtils.admob_appopen, so firebaseAd must set that
     * id first when remote data exists. The splash ends 100 ms after dismissal, or 2500 ms after a
     * failed show or failed load. While the ad is on screen nothing is scheduled, so the splash
     * waits for the user to close it.
     */
    public static void initAppOpenAds(final Activity activity) {
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("admob AppOpenAd", "Trace onAdDismissedFullScreenContent" + "  AD Dismissed");
                                // Only 100 ms here, so the home screen follows the closing ad
                                // almost at once.
                                finishSplashActivity(100, activity);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.e("admob AppOpenAd", "Trace onAdFailedToShowFullScreenContent" + "  " + adError);
                                finishSplashActivity(2500, activity);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.e("admob AppOpenAd", "Trace onAdShowedFullScreenContent" + "  AD Showed");
                            }
                        });
                        // Showing is held back 2500 ms after the load, so the splash layout stays
                        // visible that long before the ad covers it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ad.show(activity);
                            }
                        }, 2500);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.e("admob AppOpenAd", "Trace onAdFailedToLoad" + "  " + loadAdError);
                        // A failed load uses the same 2.5 second wait as the offline path.
                        finishSplashActivity(2500, activity);
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                activity, eternal_AdsUtils.admob_appopen, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Starts eternal_MainActivity after delayMillis milliseconds and finishes the given activity. Each call posts
     * its own runnable, so several calls in a row open the home screen several times.
     */
    public static void finishSplashActivity(long delayMillis, Activity activity) {
        new Handler().postDelayed(() -> {
            // FLAG_ACTIVITY_CLEAR_TOP reuses an eternal_MainActivity already in the task and clears the
            // activities above it.
            activity.startActivity(new Intent(activity, eternal_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // Finishing removes the splash from the back stack, so Back on the home screen does
            // not return to it.
            activity.finish();
        }, delayMillis);
    }
    /**
     * getActiveNetworkInfo returns null when no network is active. The NullPointerException that
     * follows lands in the catch, so no network reads as false.
     */
    public static boolean isOnline(Activity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Pressing OK only finishes the given activity; nothing here retries the connection.
     */
    public static void ErrorDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection!!")
                .setMessage("you can`t use this app without internet \nplease turn On Mobile Data or Wifi.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * The result arrives asynchronously in mInterstitialAd, so the field may still be null or
     * stale when this method returns.
     */
    public static void Admob_loader(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, eternal_AdsUtils.admob_intr, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clearing on failure means the field never keeps an older ad after a failed
                // reload.
                mInterstitialAd = null;
            }
        });
    }
    /**
     * Twin of Admob_loader for the adxx_intr unit, writing mInterstitialAdxx instead.
     */
    public static void Adxx_loader(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, eternal_AdsUtils.adxx_intr, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                mInterstitialAdxx = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAdxx = null;
            }
        });
    }
    /**
     * Rebuilds the Audience Network interstitial from fb_inter and starts its load with video
     * caching; the listener and config are rebuilt on every call.
     */
    public static void Fb_ads_load(final Activity activity) {
        // Destroying the old instance first keeps a single live ad object in fb_interstitialAd.
        if (fb_interstitialAd != null) {
            fb_interstitialAd.destroy();
            fb_interstitialAd = null;
        }

        Log.e(TAG, "Fb_ads_load: Loading interstitial ad...");
        fb_interstitialAd = new InterstitialAd(activity, eternal_AdsUtils.fb_inter);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener fb_interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                if (ad == fb_interstitialAd) {
                    Log.e(TAG, "onError: Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                // Each error, whatever instance raised it, starts a new load through this same
                // method, which destroys the current ad first.
                Fb_ads_load(activity);


            }

            // A successful load needs no action; the ready ad stays in fb_interstitialAd.
            @Override
            public void onAdLoaded(Ad ad) {


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // The built config is also kept in the static loadAdConfig.
        loadAdConfig = fb_interstitialAd.buildLoadAdConfig().withAdListener(fb_interstitialAdListener).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();

        fb_interstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Reads the database root once. From an existing snapshot it refreshes every ad id. With data,
     * with no data and on cancel alike, it ends in checkAds, so the splash moves on in each case.
     */
    public static void firebaseAd(final Activity activity) {
        final DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        // The returned instance is discarded; the call only obtains the shared analytics instance
        // for this context.
        FirebaseAnalytics.getInstance(activity);
        // Read once: a listener that stayed registered would rerun the whole chain, including
        // checkAds and another delayed start of the home screen, on every later change.
        reference.getRoot().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An empty or absent root writes nothing, and checkAds still moves the splash on.
                if (snapshot.exists()) {
                    // Each child key maps to one preference; a missing child yields null from
                    // getValue.
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceadmob_banner, snapshot.child("ADMOB_BAN").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceadmob_intr, snapshot.child("ADMOB_INT").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceadmob_native, snapshot.child("ADMOB_NAT").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceadmob_appopen, snapshot.child("ADMOB_OPEN").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceadxx_intr, snapshot.child("ADX_INTER").getValue(String.class));

                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrencefb_inter, snapshot.child("FACEBOOK_INT").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrencefb_native, snapshot.child("FACEBOOK_NAT").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrencefb_native_banner, snapshot.child("FACEBOOK_NATBAN").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrencefb_banner, snapshot.child("FACEBOOK_BAN").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceinterids_back_constant, snapshot.child("INTER_BACK_C").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceinterid_constant, snapshot.child("INTER_C").getValue(String.class));
                    eternal_AdsUtils.setPrefString(activity, eternal_AdsUtils.prefrenceprimary_ad, snapshot.child("PRIAD").getValue(String.class));


                    // The statics are read back from preferences rather than from the snapshot, so
                    // they hold exactly what was stored.
                    eternal_AdsUtils.admob_banner = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceadmob_banner);
                    eternal_AdsUtils.admob_intr = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceadmob_intr);
                    eternal_AdsUtils.admob_native = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceadmob_native);
                    eternal_AdsUtils.admob_appopen = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceadmob_appopen);
                    eternal_AdsUtils.adxx_intr = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceadxx_intr);

                    eternal_AdsUtils.fb_inter = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrencefb_inter);
                    eternal_AdsUtils.fb_native = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrencefb_native);
                    eternal_AdsUtils.fb_native_banner = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrencefb_native_banner);
                    eternal_AdsUtils.fb_banner = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrencefb_banner);
                    eternal_AdsUtils.interids_back_constant = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceinterids_back_constant);
                    eternal_AdsUtils.interid_constant = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceinterid_constant);


                    // No snapshot key writes this preference here, so splash_flag takes whatever
                    // value is already stored.
                    eternal_AdsUtils.splash_flag = eternal_AdsUtils.getPrefBoolean(activity, eternal_AdsUtils.prefrencesplash_flag);
                    eternal_AdsUtils.primary_ad = eternal_AdsUtils.getPrefString(activity, eternal_AdsUtils.prefrenceprimary_ad);
                    firebase_data_loaded = true;


                    // The loaders run only after the ids above are set, because each reads its
                    // unit id from eternal_AdsUtils when called. They load in the background while
                    // checkAds proceeds at once.
                    Fb_ads_load(activity);
                    Admob_loader(activity);
                    Adxx_loader(activity);
                    checkAds(activity);


                } else {
                    checkAds(activity);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                checkAds(activity);
            }
        });
    }
    /**
     * Connectivity is checked again because it may have changed during the database read. When
     * offline, the app open ad is skipped and the splash closes after 2.5 seconds.
     */
    public static void checkAds(Activity activity) {
        if (eternal_AdsUtils.isOnline(activity)) {
            initAppOpenAds(activity);
        } else {
            finishSplashActivity(2500, activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_spash_screen);
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds
                .initialize(this);
        // The initialization result is ignored; later loads do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        FirebaseApp.initializeApp(this);
        // Offline at launch skips the database read and every ad load, and opens the home screen
        // after 2.5 seconds.
        if (eternal_AdsUtils.isOnline(eternal_SplashScreen.this)) {
            firebaseAd(eternal_SplashScreen.this);


        } else {
            finishSplashActivity(2500, eternal_SplashScreen.this);
        }
    }
}
