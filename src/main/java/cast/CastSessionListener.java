/*
 * Follows the Cast framework's session callbacks and writes the started or resumed session into
 * the static MainActivity.castSession, clearing it when that same session ends. CastStateObserver
 * writes the same field from cast state changes, so whichever callback runs last decides its
 * value.
 */
package cast;

import com.bridalio.castotv.mobileapp.activity.MainActivity;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Keeps MainActivity.castSession as the current cast session.
 */
public class CastSessionListener implements SessionManagerListener<CastSession> {
    public final MainActivity activity;

    public CastSessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        // A new session replaces any stored one.
        MainActivity.castSession = session;
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        // A resumed session, suspended or not, becomes the current one again.
        MainActivity.castSession = session;
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // Only the session that ended is cleared, not a newer one.
        if (MainActivity.castSession == session) {
            MainActivity.castSession = null;
        }
    }

    /**
     * The in-between and failure callbacks leave the field as it is. A failed start or resume
     * keeps whatever session was stored before.
     */
    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
