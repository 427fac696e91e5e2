package startscreen;

import android.text.TextUtils;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import java.util.Locale;

import callbacks.ResultCallback;
import vpnerrors.VpnException;
import vpnsdk.SessionInfo;
import vpnsdk.StateReport;

public class CountryLoadCallback implements ResultCallback<StateReport> {
    public final StartOneActivity.CountryLoader activity;

    public CountryLoadCallback(StartOneActivity.CountryLoader countryLoader) {
        this.activity = countryLoader;
    }

    @Override
    public void onFailure(VpnException vpnException) {
        // On failure the previously selected country is passed on unchanged.
        this.activity.callback.onSuccess(this.activity.host.connectedCountry);
    }

    @Override
    public void onSuccess(StateReport report) {
        // Order of choice: the session's country if not empty, else the country of its first
        // location, else an empty string. Null never reaches the callback.
        String str;
        ResultCallback<String> callback = this.activity.callback;
        SessionInfo session = report.session;
        if (session != null) {
            if (TextUtils.isEmpty(session.getCountry())) {
                if (session.getLocations() != null && session.getLocations().size() > 0) {
                    str = session.getLocations().get(0).getCountry();
                    if (str == null) {
                        str = "";
                    }
                } else {
                    str = "";
                }
            } else {
                str = session.getCountry();
                if (str == null) {
                    str = "";
                }
            }
        } else {
            str = "";
        }
        callback.onSuccess(str);
        // The text uses connectedCountry, not the value just passed, so it shows whatever that
        // field holds after the callback.
        Locale locale = new Locale("", this.activity.host.connectedCountry);
        this.activity.host.txtSelectedCountry.setText(locale.getDisplayCountry());
    }
}
