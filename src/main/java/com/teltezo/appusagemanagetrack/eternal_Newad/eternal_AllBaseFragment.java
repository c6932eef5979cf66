/*
 * Gives fragments the ad hooks of the activity base. onCreate starts the interstitial load, native
 * containers are hidden, and navigation waits until the interstitial is dismissed or skipped.
 */
package com.teltezo.appusagemanagetrack.eternal_Newad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Fragment counterpart of eternal_AllBaseActivity.
 */
public class eternal_AllBaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext works in onCreate because the fragment is already attached by then.
        eternal_SingleInstance.loadAd(requireContext());
    }

    public void FULL_NATIVE_AD(Activity activity, LinearLayout nativeAdContainer) {
        nativeAdContainer.setVisibility(View.GONE);
    }

    public void INTER_AD(final Intent intent) {
        onbackAd_fb_to_adex(() -> startActivity(intent));
    }

    public void onbackAd_fb_to_adex(eternal_SingleInstance.SingleInstanceCallback callback) {
        // requireActivity throws if the fragment is detached when this is called.
        eternal_SingleInstance.showAd(requireActivity(), callback);
    }
}
