package com.bridalio.castotv.mobileapp.adservice.extras;

import android.os.Bundle;

import com.bridalio.castotv.mobileapp.R;

import ads.AppState;
import ads.BaseAdActivity;

/**
 * Exit screen: the user leaves the app or stays on the screen beneath.
 */
public class ExitActivity extends BaseAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_extra_exit);
        // Counts the showings that StartOneActivity limits to exitScreenRepeatCount.
        AppState.exitScreenIndex = AppState.exitScreenIndex + 1;
        findViewById(R.id.btnExit).setOnClickListener(v -> {
            // A later launch in this process begins again at the first start screen.
            AppState.startScreenIndex = 0;
            finishAffinity();
        });
        findViewById(R.id.btnStay).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // The first start screen reset the index to 0 before opening this one; staying returns to it.
        if (AppState.startScreenIndex == 0) {
            AppState.startScreenIndex = 1;
        }
        finish();
    }
}
