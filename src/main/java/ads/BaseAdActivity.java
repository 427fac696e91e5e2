package ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.service.SplashSingleInstance;

import adnetwork.AdLoader;

/**
 * Base of every screen: reads the settings once, and holds the ad calls (banner and native slots,
 * interstitials before navigation) and the promo link.
 */
public class BaseAdActivity extends AppCompatActivity {
    public SplashSingleInstance splashInstance = new SplashSingleInstance(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings are read once, before the first screen reads them.
        if (AppState.config == null) {
            AppState.config = AppState.loadConfig(this);
        }
    }

    /**
     * Leaves the screen, after an interstitial when the settings ask for one on back.
     */
    @Override
    public void onBackPressed() {
        if (AppState.config.adOnBack) {
            showInterstitial(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public void loadBannerAd() {
        loadAdInto(findViewById(R.id.banner_container));
    }

    public void loadNativeAd() {
        loadAdInto(findViewById(R.id.native_container));
    }

    /**
     * The slot shows only once an ad fills it; without one it stays hidden.
     */
    public void loadAdInto(final ViewGroup slot) {
        AdLoader.load(this, PrefetchUnit.PrefetchUnitType.NATIVE_OR_BANNER, new AdLoader.Listener() {
            @Override
            public void onAdLoaded(View ad) {
                slot.removeAllViews();
                slot.addView(ad);
                slot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(AdErrorCode code) {
                slot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows an interstitial and hands on to the listener once it is closed, or at once when none
     * could be loaded.
     */
    public void showInterstitial(final SplashSingleInstance.AdCloseListener listener) {
        AdLoader.load(this, PrefetchUnit.PrefetchUnitType.INTERSTITIAL, new AdLoader.Listener() {
            @Override
            public void onAdLoaded(View ad) {
                Dialog dialog = new Dialog(BaseAdActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(ad);
                dialog.setOnDismissListener(d -> listener.onAdClosed());
                dialog.show();
            }

            @Override
            public void onAdFailed(AdErrorCode code) {
                listener.onAdClosed();
            }
        });
    }

    public void showAd(final SplashSingleInstance.Callback callback) {
        showInterstitial(callback::onSplashFinished);
    }

    public void startActivityWithAd(final Intent intent) {
        showInterstitial(() -> startActivity(intent));
    }

    /**
     * Opens the promo page of the settings in the browser.
     */
    public void openQureka() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.config.qurekaUrl)));
        } catch (ActivityNotFoundException e) {
            // No browser on the device: the promo is skipped.
        }
    }
}
