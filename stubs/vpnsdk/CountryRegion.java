// Stand-in for the VPN SDK's list of server countries (not served by any registry): every ISO 3166 code.
package vpnsdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CountryRegion {
    public static final Map<String, CountryRegion> byCountryCode = new HashMap<>();

    static {
        for (String code : Locale.getISOCountries()) {
            byCountryCode.put(code, new CountryRegion(code));
        }
    }

    public final String code;

    public CountryRegion(String code) {
        this.code = code;
    }
}
