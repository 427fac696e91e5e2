// Stand-in for the VPN SDK's result callback (not served by any registry).
package callbacks;

import vpnerrors.VpnException;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(VpnException e);
}
