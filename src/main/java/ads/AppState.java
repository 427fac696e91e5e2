/*
 * Holds the app's settings and the start and exit screen counters as static fields that every
 * screen shares for the life of the process. loadConfig parses the bundled settings into a
 * ListModel, and BaseAdActivity.onCreate stores it in config once. isNetworkAvailable reports
 * whether an active network is connected. The counters are plain statics that the start, exit and
 * thank-you screens change and reset.
 */
package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridalio.castotv.mobileapp.adservice.service.api.ListModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's settings and the counters of the start and exit flows, shared by all screens.
 */
public class AppState {
    /**
     * Stays null until the first BaseAdActivity.onCreate loads it. Tests assign it directly, so
     * that load is skipped.
     */
    public static ListModel config;

    public static int backPressCount = 0;
    public static int exitScreenShownCount = 0;
    public static int thankYouFlag = 0;
    public static int startScreenIndex = 0;
    public static int exitScreenIndex = 0;
    public static int thankYouScreenIndex = 0;

    /**
     * Reads the settings that ship with the app in assets/settings.json.
     */
    public static ListModel loadConfig(Context context) {
        try (InputStream is = context.getAssets().open("settings.json")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            String json = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
            return new ListModel(new JSONObject(json));
        } catch (IOException | JSONException e) {
            // Both failures become one unchecked exception, so the first screen's onCreate stops
            // at once instead of going on with null settings.
            throw new IllegalStateException("settings.json is missing or broken", e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first.
        return networkInfo != null && networkInfo.isConnected();
    }
}
