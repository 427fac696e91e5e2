/*
 * Dispatches debounced menu taps on StartOneActivity by view id. The call-to-action view opens the
 * next screen, ln_privacy_app opens the privacy policy page, ln_rate_app opens the app's store
 * listing, share_app opens a share chooser, and other ids are ignored. Each branch returns at
 * once, so the switch never falls through.
 */
package startscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import ads.AppState;
import ads.BaseAdActivity;
import listener.DebouncedClickListener;

public class MainMenuClickListener extends DebouncedClickListener {
    public MainMenuClickListener(StartOneActivity startOneActivity, long j) {
        super(j);
        this.activity = startOneActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.ad_call_to_action:
                StartOneActivity.openNextScreen(this.activity);
                return;
            case R.id.ln_privacy_app:
                BaseAdActivity qurekaActivity = this.activity;
                try {
                    Intent rvv_Intent;
                    // Uses the configured privacyPolicyUrl when it is non-empty, else a fixed
                    // default page. A null URL throws here and is swallowed by the catch below.
                    if (!AppState.config.privacyPolicyUrl.isEmpty()) {
                        rvv_Intent = new Intent("android.intent.action.VIEW", Uri.parse(AppState.config.privacyPolicyUrl));
                    } else {
                        rvv_Intent = new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/?m=1"));
                    }
                    qurekaActivity.startActivity(rvv_Intent);
                    return;
                } catch (Exception e) {
                    // Opening the privacy policy is optional; failures are ignored
                    return;
                }
            case R.id.ln_rate_app:
                StartOneActivity bActivityS = this.activity;
                // Builds the store link from the running package name, so it follows whatever
                // package the app is built as.
                Uri parse = Uri.parse(new StringBuilder("market://details?id=").append(bActivityS.getPackageName()).toString());
                Intent rvv_Intent = new Intent("android.intent.action.VIEW", parse);
                // These flags keep the store out of this app's history and open it as its own
                // separate document task.
                rvv_Intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    bActivityS.startActivity(rvv_Intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // No store app installed: open the store page in the browser
                    bActivityS.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(bActivityS.getPackageName()).toString())));
                    return;
                }
            case R.id.share_app:
                StartOneActivity cActivity = this.activity;
                try {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", cActivity.getString(R.string.app_name));
                    // Unlike the rate link, the shared text names a fixed package id rather than
                    // getPackageName.
                    sendIntent.putExtra("android.intent.extra.TEXT", "\nPlease try this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.bridalio.castotv.mobileapp" + "\n");
                    // The chooser title is literal text. Any failure to start it is swallowed, and
                    // the tap does nothing.
                    cActivity.startActivity(Intent.createChooser(sendIntent, "choose one"));
                    return;
                } catch (Exception e3) {
                    return;
                }
            default:
                return;
        }
    }

    public final StartOneActivity activity;
}
