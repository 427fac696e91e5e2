/*
 * Receives a country code, wraps it in a Locale with no language, and posts a CountryNameRunnable
 * to the host's UI thread to show the country name. Failures are ignored, leaving the label
 * unchanged.
 */
package startscreen;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import java.util.Locale;

import callbacks.ResultCallback;
import vpnerrors.VpnException;

public class LocaleCallback implements ResultCallback<String> {
    public final StartOneActivity.LocaleLoader activity;

    @Override
    public void onFailure(VpnException vpnException) {

    }

    @Override
    public void onSuccess(String countryId) {
        Locale locale = new Locale("", countryId);
        this.activity.host.runOnUiThread(new CountryNameRunnable(this, countryId, locale));
    }

    public LocaleCallback(StartOneActivity.LocaleLoader localeLoader) {
        this.activity = localeLoader;
    }
}
