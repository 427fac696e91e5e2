package cast;

import com.bridalio.castotv.mobileapp.activity.MainActivity;

import u7.z_2;

/**
 * Keeps MainActivity.sessionManager in step with the cast state: the session manager's session
 * while connected, none otherwise.
 */
public class CastStateObserver implements z_2 {
    public final MainActivity activity;

    public CastStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCastStateChanged(int castState) {
        if (castState == z_2.CONNECTED) {
            MainActivity.sessionManager = this.activity.castContext.b().current;
        } else {
            MainActivity.sessionManager = null;
        }
    }
}
