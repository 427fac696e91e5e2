// Stand-in for the VPN SDK's completion callback (not served by any registry).
package callbacks;

import vpnerrors.VpnException;

public interface CompletionCallback {
    void onComplete();

    void onFailure(VpnException e);
}
