// Stand-in for the VPN SDK's session controller (not served by any registry). A start is refused only
// for a country that CountryRegion does not hold; no tunnel is opened.
package vpnsdk;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import bolts.Task;
import callbacks.CompletionCallback;
import callbacks.VpnEventListener;
import com.anchorfree.sdk.SessionConfig;
import transport.VpnServerException;
import vpnstate.ConnectionState;

public class VpnSessionController implements VpnSession {
    public final TaskQueue taskQueue = new TaskQueue();
    public final Executor callbackExecutor = Task.UI_THREAD_EXECUTOR;
    public ConnectionState state = ConnectionState.IDLE;
    /** The config of the connected session, null while none is. */
    public SessionConfig config;

    public void start(SessionConfig sessionConfig, CompletionCallback callback) {
        setState(ConnectionState.CONNECTING);
        callbackExecutor.execute(() -> {
            if (!CountryRegion.byCountryCode.containsKey(sessionConfig.country)) {
                setState(ConnectionState.IDLE);
                callback.onFailure(new VpnServerException(VpnServerException.UNKNOWN_LOCATION, "No server in country " + sessionConfig.country));
                return;
            }
            config = sessionConfig;
            setState(ConnectionState.CONNECTED);
            callback.onComplete();
        });
    }

    public Task<Void> stop(String reason) {
        setState(ConnectionState.DISCONNECTING);
        config = null;
        setState(ConnectionState.IDLE);
        return Task.forResult(null);
    }

    public void setState(ConnectionState newState) {
        state = newState;
        for (VpnEventListener listener : new ArrayList<>(VpnSdk.listeners)) {
            callbackExecutor.execute(() -> listener.onStateChanged(newState));
        }
    }

    /** Orders the session's commands one after another. */
    public static final class TaskQueue {
        public Task<Void> schedule(long delayMillis) {
            return Task.delay(delayMillis);
        }
    }
}
