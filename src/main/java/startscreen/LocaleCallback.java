package startscreen;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import java.util.Locale;

import u3.n_2;

public class LocaleCallback implements s3.a_2 {
    public final StartOneActivity.LocaleLoader activity;

    @Override
    public void a(n_2 vpnException) {

    }

    @Override
    public void b(Object obj) {
        // The result must be a String country code; any other type throws.
        String countryId = (String) obj;
        Locale locale = new Locale("", countryId);
        // The view update is posted to the UI thread, whichever thread delivers the result.
        this.activity.host.runOnUiThread(new CountryNameRunnable(this, countryId, locale));
    }

    public LocaleCallback(StartOneActivity.LocaleLoader localeLoader) {
        this.activity = localeLoader;
    }
}
