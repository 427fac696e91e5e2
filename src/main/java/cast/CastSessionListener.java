package cast;

import com.bridalio.castotv.mobileapp.activity.MainActivity;

import u7.d_2;
import u7.l_2;

/**
 * Keeps MainActivity.sessionManager as the current cast session.
 */
public class CastSessionListener implements l_2 {
    public final MainActivity activity;

    public CastSessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStarted(d_2 session, String sessionId) {
        MainActivity.sessionManager = session;
    }

    @Override
    public void onSessionResumed(d_2 session, boolean wasSuspended) {
        MainActivity.sessionManager = session;
    }

    @Override
    public void onSessionEnded(d_2 session, int error) {
        // Only the session that ended is cleared, not a newer one.
        if (MainActivity.sessionManager == session) {
            MainActivity.sessionManager = null;
        }
    }
}
