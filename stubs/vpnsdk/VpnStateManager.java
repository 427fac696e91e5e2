// Stand-in for the VPN SDK's state manager (not served by any registry): reports the session it holds.
package vpnsdk;

import java.util.Collections;
import java.util.concurrent.Executor;

import bolts.Task;
import c3.u5_2;
import x2.b_2;
import x2.c_2;

public final class VpnStateManager {
    public static final Executor callbackExecutor = Task.UI_THREAD_EXECUTOR;
    public static final VpnStateManager instance = new VpnStateManager();

    public static VpnStateManager getInstance() {
        return instance;
    }

    public Task<u5_2> requestState() {
        VpnSessionController vpn = VpnSdk.instance.vpn;
        if (vpn.config == null) {
            return Task.forResult(new u5_2(vpn.state, null));
        }
        String country = vpn.config.country;
        return Task.forResult(new u5_2(vpn.state, new b_2(country, Collections.singletonList(new c_2(country)))));
    }
}
