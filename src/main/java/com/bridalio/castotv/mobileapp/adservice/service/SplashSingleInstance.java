package com.bridalio.castotv.mobileapp.adservice.service;

import androidx.activity.ComponentActivity;

/**
 * The interstitial glue of one screen: the listeners an ad hands on to, and leaving the screen.
 */
public class SplashSingleInstance {
    public interface AdCloseListener {
        void onAdClosed();
    }

    public interface Callback {
        void onSplashFinished();
    }

    public final ComponentActivity activity;

    public SplashSingleInstance(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the screen the way the default back does, past the screen's own onBackPressed.
     */
    public void proceed() {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
