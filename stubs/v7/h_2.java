// Stand-in for the cast framework's remote media client (not served here). load is the host's part: the
// receiver reports media that it plays.
package v7;

import android.util.Log;

import org.json.JSONObject;

public final class h_2 {
    /** Address of the media the receiver has loaded, null when none. */
    public String contentUrl;
    public boolean playing;

    public void load(String url) {
        contentUrl = url;
        playing = true;
    }

    /** Whether media is connected to this client. */
    public boolean C() {
        return contentUrl != null;
    }

    /** A request that failed at once with the given status code. */
    public static int w(int statusCode, JSONObject customData) {
        Log.w("RemoteMediaClient", "request failed with status " + statusCode);
        return statusCode;
    }

    /** Sends the request to the receiver; returns its status code. */
    public static int D(u_2 request) {
        return request.run();
    }
}
