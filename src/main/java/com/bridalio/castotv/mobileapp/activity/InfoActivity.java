/*
 * Shows the info layout with banner and native ads. When AppState.config.adOnBack is set, back
 * shows an interstitial first and moves on only after it closes.
 */
package com.bridalio.castotv.mobileapp.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.service.SplashSingleInstance;

import ads.AppState;
import ads.BaseAdActivity;

public class InfoActivity extends BaseAdActivity {
    public static final int startIndex = 0;

    @Override
    public void onBackPressed() {
        // Optionally shows an ad before leaving the screen
        if (AppState.config.adOnBack) {
            this.showInterstitial(new SplashSingleInstance.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    // The back navigation waits inside onAdClosed, so the screen stays until the
                    // ad is dismissed.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });

        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        loadBannerAd();
        loadNativeAd();
        LinearLayout difference = (LinearLayout) findViewById(R.id.ln_difference);
        LinearLayout dlp = (LinearLayout) findViewById(R.id.ln_dlp);
        LinearLayout lcd = (LinearLayout) findViewById(R.id.ln_lcd);
    }
}
