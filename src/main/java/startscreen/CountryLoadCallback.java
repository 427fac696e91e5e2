package startscreen;

import android.text.TextUtils;

import c3.u5_2;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import java.util.Locale;

import callbacks.ResultCallback;
import vpnerrors.VpnException;

public class CountryLoadCallback implements ResultCallback<u5_2> {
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
    public void onSuccess(u5_2 obj) {
        // Order of choice: b() if not empty, else b() of the first item of h(), else an empty
        // string. Null never reaches the callback.
        String str;
        u5_2 placeFieldsResult = (u5_2) obj;
        ResultCallback<String> callback = this.activity.callback;
        x2.b_2 place = placeFieldsResult.d;
        if (place != null) {
            if (TextUtils.isEmpty(place.b())) {
                if (place.h() != null && place.h().size() > 0) {
                    str = ((x2.c_2) place.h().get(0)).b();
                    if (str == null) {
                        str = "";
                    }
                } else {
                    str = "";
                }
            } else {
                str = place.b();
                if (str == null) {
                    str = "";
                }
            }
        } else {
            str = "";
        }
        callback.onSuccess(str);
        // The text uses selectedCountry, not the value just passed, so it shows whatever that
        // field holds after the callback.
        Locale locale = new Locale("", this.activity.host.connectedCountry);
        this.activity.host.txtSelectedCountry.setText(locale.getDisplayCountry());
    }
}
