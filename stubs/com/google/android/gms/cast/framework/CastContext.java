// Stand-in for the cast framework's CastContext. The real play-services-cast-framework loads its cast module
// from Google Play services at run time, which this host lacks, so no cast device is reached.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.os.Looper;

public class CastContext {
    public static CastContext shared;

    public final SessionManager sessionManager = new SessionManager();

    public static CastContext getSharedInstance(Context context) {
        if (shared == null) {
            shared = new CastContext();
        }
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
        sessionManager.castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        sessionManager.castStateListeners.remove(listener);
    }
}
