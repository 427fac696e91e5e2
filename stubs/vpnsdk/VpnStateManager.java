// Stand-in for the VPN SDK's state manager (not served by any registry): reports the session it holds.
package vpnsdk;

import java.util.Collections;
import java.util.concurrent.Executor;

import bolts.Task;

public final class VpnStateManager {
    public static final Executor callbackExecutor = Task.UI_THREAD_EXECUTOR;
    public static final VpnStateManager instance = new VpnStateManager();

    public static VpnStateManager getInstance() {
        return instance;
    }

    public Task<StateReport> requestState() {
        VpnSessionController vpn = VpnSdk.instance.vpn;
        if (vpn.config == null) {
            return Task.forResult(new StateReport(vpn.state, null));
        }
        String country = vpn.config.country;
        return Task.forResult(new StateReport(vpn.state, new SessionInfo(country, Collections.singletonList(new ServerLocation(country)))));
    }
}
