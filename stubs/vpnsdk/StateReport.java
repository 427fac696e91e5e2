// Stand-in for the VPN SDK's state report (not served by any registry): the state and the connected session.
package vpnsdk;

import vpnstate.ConnectionState;

public final class StateReport {
    public final ConnectionState state;
    /** The connected session, null while none is. */
    public final SessionInfo session;

    public StateReport(ConnectionState state, SessionInfo session) {
        this.state = state;
        this.session = session;
    }
}
