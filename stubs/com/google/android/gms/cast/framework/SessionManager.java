// Stand-in for the cast framework's SessionManager (see CastContext). startSession and endSession are the
// host's part: what a device's cast dialog does when the user picks or leaves a receiver.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    public final List<SessionManagerListener<CastSession>> sessionListeners = new ArrayList<>();
    public final List<CastStateListener> castStateListeners = new ArrayList<>();
    /** The session in progress, null while none is. */
    public CastSession current;

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionType) {
        sessionListeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionType) {
        sessionListeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    public CastSession startSession(String receiverName) {
        current = new CastSession(receiverName);
        report(CastState.CONNECTED);
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(sessionListeners)) {
            listener.onSessionStarted(current, current.id);
        }
        return current;
    }

    public void endSession() {
        CastSession ended = current;
        current = null;
        report(CastState.NOT_CONNECTED);
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(sessionListeners)) {
            listener.onSessionEnded(ended, 0);
        }
    }

    public void report(int castState) {
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(castState);
        }
    }
}
