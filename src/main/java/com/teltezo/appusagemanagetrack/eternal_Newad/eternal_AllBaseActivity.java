package com.teltezo.appusagemanagetrack.eternal_Newad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens with ads: native ads never fill, so their container is hidden; interstitials
 * show when one is loaded, otherwise the next step runs at once.
 */
public class eternal_AllBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eternal_SingleInstance.loadAd(this);
    }

    public void Main_smallnative_ad(Activity activity, LinearLayout nativeAdContainer) {
        nativeAdContainer.setVisibility(View.GONE);
    }

    public void INTER_AD(final Intent intent) {
        onbackAd_fb_to_adex(() -> startActivity(intent));
    }

    public void onbackAd_fb_to_adex(eternal_SingleInstance.SingleInstanceCallback callback) {
        eternal_SingleInstance.showAd(this, callback);
    }
}
