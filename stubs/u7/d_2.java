// Stand-in for the cast framework's cast session (not served here): one receiver and its media client.
package u7;

public final class d_2 {
    public final String id;
    public final v7.h_2 client = new v7.h_2();

    public d_2(String id) {
        this.id = id;
    }

    /** The session's media client. */
    public v7.h_2 l() {
        return client;
    }
}
