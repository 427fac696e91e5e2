// Stand-in for the cast framework's session manager (not served here). startSession and endSession are
// the host's part: what a device's cast dialog does when the user picks or leaves a receiver.
package u7;

import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public static final Logger a = new Logger();

    public final StateBinder b = new StateBinder();
    public final List<l_2> sessionListeners = new ArrayList<>();
    /** The session in progress, null while none is. */
    public d_2 current;

    public void a(l_2 listener, Class<? extends d_2> sessionType) {
        sessionListeners.add(listener);
    }

    public void remove(l_2 listener) {
        sessionListeners.remove(listener);
    }

    public d_2 startSession(String receiverName) {
        current = new d_2(receiverName);
        b.report(z_2.CONNECTED);
        for (l_2 listener : new ArrayList<>(sessionListeners)) {
            listener.onSessionStarted(current, current.id);
        }
        return current;
    }

    public void endSession() {
        d_2 ended = current;
        current = null;
        b.report(z_2.NOT_CONNECTED);
        for (l_2 listener : new ArrayList<>(sessionListeners)) {
            listener.onSessionEnded(ended, 0);
        }
    }

    /** Takes the cast-state listeners. */
    public static final class StateBinder {
        public final List<r0_2> listeners = new ArrayList<>();

        public void A3(r0_2 listener) throws RemoteException {
            listeners.add(listener);
        }

        public void remove(r0_2 listener) {
            listeners.remove(listener);
        }

        public void report(int castState) {
            for (r0_2 listener : new ArrayList<>(listeners)) {
                listener.a.onCastStateChanged(castState);
            }
        }
    }

    public static final class Logger {
        public void b(Throwable t, String format, Object... args) {
            Log.w("CastLogger", String.format(format, args), t);
        }
    }
}
