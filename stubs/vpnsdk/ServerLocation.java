// Stand-in for the VPN SDK's server location (not served by any registry).
package vpnsdk;

public final class ServerLocation {
    public final String country;

    public ServerLocation(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
