package cast;

import com.bridalio.castotv.mobileapp.activity.MainActivity;

import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

/**
 * Keeps MainActivity.castSession in step with the cast state: the session manager's session
 * while connected, none otherwise.
 */
public class CastStateObserver implements CastStateListener {
    public final MainActivity activity;

    public CastStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int castState) {
        if (castState == CastState.CONNECTED) {
            MainActivity.castSession = this.activity.castContext.getSessionManager().getCurrentCastSession();
        } else {
            MainActivity.castSession = null;
        }
    }
}
