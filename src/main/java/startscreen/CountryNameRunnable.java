/*
 * Sets the selected-country label of the host StartOneActivity and is posted with runOnUiThread by
 * LocaleCallback. With a non-null country code it shows the locale's display country name; with
 * null it shows the unknown-country string resource.
 */
package startscreen;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import java.util.Locale;

public final class CountryNameRunnable implements Runnable {
    public final LocaleCallback owner;
    public final String country;
    public final Locale locale;

    public final void run() {
        LocaleCallback localeCallback = this.owner;
        String str = this.country;
        Locale locale = this.locale;
        StartOneActivity hostActivity = localeCallback.activity.host;
        // The check is on the raw code, not the Locale, so an empty code still takes this branch.
        if (str != null) {
            hostActivity.txtSelectedCountry.setText(locale.getDisplayCountry());
        } else {
            hostActivity.txtSelectedCountry.setText(hostActivity.getResources().getString(R.string.placeholder_unknown_count));
        }
    }

    public CountryNameRunnable(LocaleCallback localeCallback, String str, Locale locale) {
        this.owner = localeCallback;
        this.country = str;
        this.locale = locale;
    }
}
