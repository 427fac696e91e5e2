// Stand-in for the VPN SDK's state report (not served by any registry): the state and the connected session.
package c3;

import vpnstate.ConnectionState;

public final class u5_2 {
    public final ConnectionState state;
    /** The connected session, null while none is. */
    public final x2.b_2 d;

    public u5_2(ConnectionState state, x2.b_2 session) {
        this.state = state;
        this.d = session;
    }
}
