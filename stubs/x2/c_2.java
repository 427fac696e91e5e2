// Stand-in for the VPN SDK's server location (not served by any registry).
package x2;

public final class c_2 {
    public final String country;

    public c_2(String country) {
        this.country = country;
    }

    /** Country of the location. */
    public String b() {
        return country;
    }
}
