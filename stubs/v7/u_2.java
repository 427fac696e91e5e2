// Stand-in for the cast framework's stop request (not served here).
package v7;

import org.json.JSONObject;

public final class u_2 {
    public final h_2 client;
    public final JSONObject customData;

    public u_2(h_2 client, JSONObject customData) {
        this.client = client;
        this.customData = customData;
    }

    /** Stops and unloads the client's media; 0 is success. */
    public int run() {
        client.playing = false;
        client.contentUrl = null;
        return 0;
    }
}
