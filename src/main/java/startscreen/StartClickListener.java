/*
 * Opens the next screen of StartOneActivity on every tap, with no debounce and no check of which
 * view was tapped.
 */
package startscreen;

import android.view.View;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

public class StartClickListener implements View.OnClickListener {
    public StartClickListener(StartOneActivity startOneActivity) {
        this.activity = startOneActivity;
    }

    @Override
    public void onClick(View view) {
        StartOneActivity.openNextScreen(this.activity);
    }

    public final StartOneActivity activity;
}
