// Stand-in for the VPN SDK's continuation that stops a session (not served by any registry).
package vpnsdk;

import bolts.Continuation;
import bolts.Task;

public final class StopContinuation implements Continuation<Void, Task<Void>> {
    public final VpnSessionController controller;
    public final String reason;

    public StopContinuation(VpnSessionController controller, String reason) {
        this.controller = controller;
        this.reason = reason;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        return controller.stop(reason);
    }
}
