// Stand-in for the VPN SDK's connected-session info (not served by any registry).
package vpnsdk;

import java.util.List;

public final class SessionInfo {
    public final String country;
    public final List<ServerLocation> locations;

    public SessionInfo(String country, List<ServerLocation> locations) {
        this.country = country;
        this.locations = locations;
    }

    public String getCountry() {
        return country;
    }

    public List<ServerLocation> getLocations() {
        return locations;
    }
}
