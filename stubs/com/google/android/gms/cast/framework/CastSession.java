// Stand-in for the cast framework's CastSession (see CastContext): one receiver and its media client.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    public final String id;
    public final RemoteMediaClient client = new RemoteMediaClient();

    public CastSession(String id) {
        this.id = id;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return client;
    }
}
