// Stand-in for the VPN SDK's continuation that ends a task in a CompletionCallback (not served by any registry).
package vpnsdk;

import bolts.Continuation;
import bolts.Task;
import callbacks.CompletionCallback;
import vpnerrors.VpnException;

public final class CompletionContinuation implements Continuation<Void, Void> {
    public final CompletionCallback callback;

    public CompletionContinuation(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void then(Task<Void> task) {
        if (task.isFaulted()) {
            callback.onFailure(VpnException.of(task.getError()));
        } else {
            callback.onComplete();
        }
        return null;
    }
}
