// Stand-in for the VPN SDK's entry point (not served by any registry). It opens no tunnel and reaches
// no network: it keeps the login, the session and its state in memory and tells the listeners.
package vpnsdk;

import java.util.ArrayList;
import java.util.List;

import account.UserProfile;
import auth.LoginRequest;
import callbacks.ResultCallback;
import callbacks.VpnEventListener;
import vpnstate.ConnectionState;

public final class VpnSdk {
    public static final VpnSdk instance = new VpnSdk();
    public static final List<VpnEventListener> listeners = new ArrayList<>();

    public final VpnSessionController vpn = new VpnSessionController();
    public final Backend backend = new Backend();

    public static VpnSdk getInstance() {
        return instance;
    }

    public VpnSession getVpn() {
        return vpn;
    }

    public Backend getBackend() {
        return backend;
    }

    /** Hands the current state to the callback on the callback executor. */
    public static void getVpnState(ResultCallback<ConnectionState> callback) {
        VpnStateManager.callbackExecutor.execute(() -> callback.onSuccess(instance.vpn.state));
    }

    public static void addVpnListener(VpnEventListener listener) {
        listeners.add(listener);
    }

    public static void removeVpnListener(VpnEventListener listener) {
        listeners.remove(listener);
    }

    /** The partner backend: here only the login state of this device. */
    public static final class Backend {
        public UserProfile profile;

        public void login(LoginRequest request, ResultCallback<UserProfile> callback) {
            profile = new UserProfile(request.method);
            UserProfile loggedIn = profile;
            VpnStateManager.callbackExecutor.execute(() -> callback.onSuccess(loggedIn));
        }

        public void isLoggedIn(ResultCallback<Boolean> callback) {
            boolean loggedIn = profile != null;
            VpnStateManager.callbackExecutor.execute(() -> callback.onSuccess(loggedIn));
        }
    }
}
