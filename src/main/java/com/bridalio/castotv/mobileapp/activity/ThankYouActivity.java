package com.bridalio.castotv.mobileapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bridalio.castotv.mobileapp.R;

import ads.AppState;
import ads.BaseAdActivity;

/**
 * Thank-you screen: thanks the user, then closes the app.
 */
public class ThankYouActivity extends BaseAdActivity {
    public Handler closeHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        closeHandler.postDelayed(this::closeApp, 2000L);
    }

    @Override
    public void onBackPressed() {
        closeApp();
    }

    public void closeApp() {
        // The counters start over, so a later launch in this process begins at the first start screen.
        AppState.startScreenIndex = 0;
        AppState.exitScreenIndex = 0;
        AppState.backPressCount = 0;
        AppState.exitScreenShownCount = 0;
        finishAffinity();
    }
}
