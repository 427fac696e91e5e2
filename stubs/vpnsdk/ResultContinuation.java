// Stand-in for the VPN SDK's continuation that ends a task in a ResultCallback (not served by any registry).
package vpnsdk;

import bolts.Continuation;
import bolts.Task;
import callbacks.ResultCallback;
import vpnerrors.VpnException;

public final class ResultContinuation<T> implements Continuation<T, Void> {
    public final ResultCallback<T> callback;

    public ResultContinuation(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public Void then(Task<T> task) {
        if (task.isFaulted()) {
            callback.onFailure(VpnException.of(task.getError()));
        } else {
            callback.onSuccess(task.getResult());
        }
        return null;
    }
}
