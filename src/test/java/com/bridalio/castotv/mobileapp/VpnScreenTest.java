/*
 * Exercises the VPN start screen of StartOneActivity against the singleton VpnSdk.instance, whose
 * connection state the tests read and set directly. openVpnScreen puts a vpn screen first and
 * passes the allowed countries as the third webSiteLink entry. Connecting picks one of those codes
 * and stores it under connectedCountry in the default shared preferences. The tests cover connect
 * and a confirmed disconnect, no network, repeated failures up to the retry limit, and the mapping
 * from SDK errors to toast texts. They also cover a screen reopened over an existing connection.
 */
package com.bridalio.castotv.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import transport.VpnServerException;
import vpnerrors.InternetUnavailableException;
import vpnerrors.VpnException;
import vpnerrors.VpnPermissionDeniedException;
import vpnerrors.VpnPermissionRevokedException;
import vpnsdk.VpnSdk;
import vpnstate.ConnectionState;

public class VpnScreenTest extends AppTest {
    public StartOneActivity openVpnScreen(String countries) throws Exception {
        // The country codes are joined by dashes, for example "US-DE-GB", and given as the third
        // webSiteLink element.
        settings("startScreens", "['vpn','info1']", "startScreenRepeatCount", 2, "webSiteLink", "['','','" + countries + "']");
        return launch();
    }

    public static String stored(Context context) {
        // Returns null when nothing has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("connectedCountry", null);
    }

    @Test
    public void connectShowsStateAndCountryThenGoesOn() throws Exception {
        StartOneActivity vpn = openVpnScreen("US-DE-GB");
        assertEquals("Not connected", vpn.tvStatus.getText().toString());
        vpn.connectButton.performClick();
        // Right after the click the status reads "Connecting". The connection completes only once
        // the main looper runs.
        assertEquals("Connecting", vpn.tvStatus.getText().toString());
        idle(0);
        String country = stored(vpn);
        // Which code is picked is not fixed, so any of the three passes.
        assertTrue(Arrays.asList("US", "DE", "GB").contains(country));
        assertEquals("Connected", vpn.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, vpn.ivNext.getVisibility());
        assertEquals(R.drawable.power, drawableId(vpn.connectButton));
        // The label is the display name of a Locale built from the country code alone.
        assertEquals(new Locale("", country).getDisplayCountry(), vpn.txtSelectedCountry.getText().toString());
        // A successful connection lets the screen move on to the next start screen.
        assertEquals(StartOneActivity.class, nextScreen(vpn));
    }

    @Test
    public void disconnectAsksThenStops() throws Exception {
        StartOneActivity vpn = openVpnScreen("US-DE-GB");
        // The first tap connects and the second asks, through a dialog, whether to disconnect.
        tap(vpn.connectButton);
        tap(vpn.connectButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog; the connection stays CONNECTED.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(ConnectionState.CONNECTED, VpnSdk.instance.vpn.state);
        tap(vpn.connectButton);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(0);
        assertEquals(ConnectionState.IDLE, VpnSdk.instance.vpn.state);
        // A confirmed stop does not remove the stored country but replaces it with the text "No
        // Selected Server". It also vibrates for 200 ms and resets the button, next arrow and
        // status.
        assertEquals("No Selected Server", stored(vpn));
        assertEquals(200, shadowOf((Vibrator) vpn.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(R.drawable.poweroff, drawableId(vpn.connectButton));
        assertEquals(View.GONE, vpn.ivNext.getVisibility());
        assertEquals("Not connected", vpn.tvStatus.getText().toString());
    }

    @Test
    public void withoutNetworkOnlyToasts() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a toast appears when the screen opens and again on tap. The
        // state stays IDLE, so no connection is attempted.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartOneActivity vpn = openVpnScreen("US-DE-GB");
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(vpn.connectButton);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(ConnectionState.IDLE, VpnSdk.instance.vpn.state);
        assertEquals("Not connected", vpn.tvStatus.getText().toString());
    }

    @Test
    public void failedStartsShowTheErrorAndAfterTheLimitNext() throws Exception {
        // With only "XX" codes, every start fails and shows the transport error toast.
        StartOneActivity vpn = openVpnScreen("XX-XX-XX");
        tap(vpn.connectButton);
        assertEquals("Error in VPN transport", ShadowToast.getTextOfLatestToast());
        assertEquals("Not connected", vpn.tvStatus.getText().toString());
        tap(vpn.connectButton);
        // After two failures in a row the next arrow is still hidden.
        assertEquals(View.GONE, vpn.ivNext.getVisibility());
        // video "3-2": the third failure in a row lets the user move on
        tap(vpn.connectButton);
        assertEquals(View.VISIBLE, vpn.ivNext.getVisibility());
        // Reaching the limit shows the arrow and sets the retry counter back to 0.
        assertEquals(0, vpn.retryCount);
    }

    @Test
    public void errorsMapToMessages() throws Exception {
        StartOneActivity vpn = openVpnScreen("US");
        // Each row pairs an exception with its expected toast. VpnServerException codes 191 and
        // 181 have their own texts and other codes such as 500 fall back to the transport message.
        // PartnerApiException is told apart by its message.
        Object[][] cases = {
                {new InternetUnavailableException("offline"), "Check internet connection"},
                {new VpnServerException(191, "traffic"), "Client traffic exceeded"},
                {new VpnServerException(181, "lost"), "Connection with vpn server was lost"},
                {new VpnServerException(500, "other"), "Error in VPN transport"},
                {new VpnPermissionRevokedException("revoked"), "User revoked vpn permissions"},
                {new VpnPermissionDeniedException("denied"), "User canceled to grant vpn permissions"},
                {new VpnException("other"), "Error in VPN Service"},
                {new PartnerApiException("NOT_AUTHORIZED"), "User unauthorized"},
                {new PartnerApiException("TRAFFIC_EXCEED"), "Server unavailable"},
                {new PartnerApiException("SERVER_ERROR"), "Other error. Check PartnerApiException constants"}};
        for (Object[] c : cases) {
            vpn.showError((Throwable) c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // An exception outside the SDK's types produces no toast at all.
        vpn.showError(new IllegalStateException("not the SDK's"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void reopeningShowsTheCurrentStateAndFollowsIt() throws Exception {
        // The SDK is preset as connected to DE, with the country stored, before the screen opens;
        // the screen must show that state at once.
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.country = "DE";
        VpnSdk.instance.vpn.state = ConnectionState.CONNECTED;
        VpnSdk.instance.vpn.config = builder.build();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("connectedCountry", "DE").apply();
        settings("startScreens", "['vpn']");
        ActivityController<StartOneActivity> screen = launchController();
        StartOneActivity vpn = screen.get();
        assertEquals("Connected", vpn.tvStatus.getText().toString());
        assertEquals(new Locale("", "DE").getDisplayCountry(), vpn.txtSelectedCountry.getText().toString());
        // A full pause, stop, restart and resume cycle must leave exactly one registered listener,
        // not one added per resume.
        screen.pause().stop().restart().resume();
        assertEquals(1, VpnSdk.listeners.size());
        // A stop from outside the screen still reaches it through that listener once the looper
        // runs.
        VpnSdk.instance.vpn.stop("test");
        idle(0);
        assertEquals("Not connected", vpn.tvStatus.getText().toString());
    }
}
