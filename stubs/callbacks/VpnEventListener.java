// Stand-in for the VPN SDK's state listener (not served by any registry).
package callbacks;

import vpnerrors.VpnException;
import vpnstate.ConnectionState;

public interface VpnEventListener {
    void onStateChanged(ConnectionState connectionState);

    void onError(VpnException e);
}
