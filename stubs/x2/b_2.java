// Stand-in for the VPN SDK's connected-session info (not served by any registry).
package x2;

import java.util.List;

public final class b_2 {
    public final String country;
    public final List<c_2> locations;

    public b_2(String country, List<c_2> locations) {
        this.country = country;
        this.locations = locations;
    }

    /** Country of the session. */
    public String b() {
        return country;
    }

    /** Server locations of the session. */
    public List<c_2> h() {
        return locations;
    }
}
