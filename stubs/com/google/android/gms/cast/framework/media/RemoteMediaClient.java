// Stand-in for the cast framework's RemoteMediaClient (see CastContext). load is the host's part: the
// receiver reports media that it plays.
package com.google.android.gms.cast.framework.media;

import android.os.Looper;
import android.util.Log;

public class RemoteMediaClient {
    /** Address of the media the receiver has loaded, null when none. */
    public String contentUrl;
    public boolean playing;

    public void load(String url) {
        contentUrl = url;
        playing = true;
    }

    public boolean hasMediaSession() {
        return contentUrl != null;
    }

    /** Stops and unloads the media; without a media session the request fails with status 17. */
    public void stop() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
        if (!hasMediaSession()) {
            Log.w("RemoteMediaClient", "request failed with status 17");
            return;
        }
        playing = false;
        contentUrl = null;
    }
}
