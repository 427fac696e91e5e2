/*
 * Base of the Robolectric tests. resetProcess clears the process-wide statics before each test,
 * since statics outlive a single test in the same process: settings, screen counters, VPN SDK
 * state, cast session and local server. The helpers build settings over a JSON default and start
 * activities through the full lifecycle. They also follow the activity a screen started and
 * advance the main looper so that debounced clicks and delayed posts run.
 */
package com.bridalio.castotv.mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bridalio.castotv.mobileapp.activity.MainActivity;
import com.bridalio.castotv.mobileapp.adservice.service.api.ListModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ads.AppState;
import httpserver.LocalServer;
import vpnsdk.VpnSdk;
import vpnstate.ConnectionState;

/** Starts the app as a launcher does and follows its screens; resets the app's process-wide state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Default settings for every test: one start screen shown once, no ad on back, "thankyou" as
     * the closing screen, and, as ListModel documents, three VPN countries and two start failures.
     * The unquoted keys and single quotes are accepted by org.json's parser.
     */
    public static final String SETTINGS = "{startScreens:['welcome'],startScreenRepeatCount:1,exitScreenRepeatCount:1,"
            + "adOnBack:false,qurekaButtons:'',screenCount:'thankyou',video:'3-2',webSiteLink:['','','US-DE-GB'],"
            + "privacyPolicyUrl:'',qurekaUrl:'https://promo.example/quiz'}";

    @Before
    public void resetProcess() throws Exception {
        AppState.config = null;
        // The chained assignment sets all four counters to 0.
        AppState.startScreenIndex = AppState.exitScreenIndex = AppState.backPressCount = AppState.exitScreenShownCount = 0;
        VpnSdk.listeners.clear();
        VpnSdk.instance.vpn.state = ConnectionState.IDLE;
        VpnSdk.instance.vpn.config = null;
        VpnSdk.instance.backend.profile = null;
        MainActivity.castSession = null;
        com.google.android.gms.cast.framework.CastContext.shared = null;
        // The server is stopped before its started flag is cleared.
        LocalServer.stopServer();
        LocalServer.started = false;
    }

    /** The test's settings: the fields given as name, value pairs over SETTINGS; a "[...]" text is a list. */
    public static void settings(Object... fields) throws Exception {
        JSONObject json = new JSONObject(SETTINGS);
        for (int i = 0; i < fields.length; i += 2) {
            Object value = fields[i + 1];
            // Arguments come in name, value pairs. For example, settings("adOnBack", true) puts a
            // boolean, while settings("startScreens", "['a','b']") puts a JSONArray because the
            // text starts with "[". An odd count throws ArrayIndexOutOfBoundsException.
            json.put((String) fields[i], value instanceof String && ((String) value).startsWith("[") ? new JSONArray((String) value) : value);
        }
        // With config set here, BaseAdActivity.onCreate skips reading the bundled settings.
        AppState.config = new ListModel(json);
    }

    public static <T extends Activity> ActivityController<T> launchController() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent, so the test starts the same activity a launcher would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launch);
    }

    public static <T extends Activity> T launch() throws Exception {
        return AppTest.<T>launchController().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen the activity opened last, started; null when it opened none. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue. nextScreen's peek leaves it
        // there, so tests call this after nextScreen to consume it.
        return next == null ? null : AppTest.<T>start(next).get();
    }

    public static Class<?> nextScreen(Activity from) throws Exception {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    /** Taps a view once the debounce of its listener has passed. */
    public static void tap(View view) {
        // Waiting 2100 ms outlasts the 1.5 s window of the main buttons, so the click passes.
        // idle(0) then runs the tasks the click posted.
        idle(2100);
        view.performClick();
        idle(0);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static int drawableId(android.widget.ImageView view) {
        // The shadow records which resource the drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
