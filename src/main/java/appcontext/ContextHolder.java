package appcontext;

import android.content.Context;

/**
 * Keeps the application context for the local server.
 */
public class ContextHolder {
    public static Context context;

    public static void init(Context context) {
        ContextHolder.context = context;
    }
}
