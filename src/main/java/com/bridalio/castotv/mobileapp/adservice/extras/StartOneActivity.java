/*
 * Drives a configurable chain of start screens that all reuse this one activity. onCreate bumps
 * the shared AppState.startScreenIndex and picks a layout from AppState.config.startScreens.
 * openNextScreen then either launches another instance or moves on to MainActivity, while
 * onBackPressed walks the index back down or leaves toward the exit, thank-you or close-app paths.
 * The "vpn" screen adds a VPN panel: login runs on entry, startVpnSession picks a country and
 * starts a session, disconnectVpn queues a stop, and updateConnectionState and checkVpnConnection
 * write the SDK state back into the status text, power button and next arrow. A listener
 * registered in onStart keeps that panel in step with SDK events until onStop removes it.
 */
package com.bridalio.castotv.mobileapp.adservice.extras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import transport.VpnServerException;

import vpnsdk.CompletionContinuation;
import vpnsdk.CountryRegion;
import vpnsdk.ResultContinuation;
import vpnsdk.StopContinuation;
import vpnsdk.VpnSdk;
import vpnsdk.VpnSession;
import vpnsdk.VpnSessionController;
import vpnsdk.VpnStateManager;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.activity.MainActivity;
import com.bridalio.castotv.mobileapp.activity.ThankYouActivity;

import vpnstate.ConnectionState;

import traffic.BypassRules;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import listener.DebouncedClickListener;

import tasks.ExecutorHolder;

import ads.AppState;
import ads.BaseAdActivity;

import auth.LoginRequest;

import callbacks.CompletionCallback;
import callbacks.ResultCallback;
import callbacks.VpnEventListener;

import startscreen.ActionClickListener;
import startscreen.CountryLoadCallback;
import startscreen.DisconnectClickListener;
import startscreen.FemaleSelectListener;
import startscreen.LocaleCallback;
import startscreen.MainMenuClickListener;
import startscreen.MaleSelectListener;
import startscreen.NameSubmitClickListener;
import startscreen.SplashFinishedCallback;
import startscreen.StartClickListener;
import startscreen.TimedClickListener;

import vpnerrors.InternetUnavailableException;
import vpnerrors.VpnException;
import vpnerrors.VpnPermissionDeniedException;
import vpnerrors.VpnPermissionRevokedException;

import account.UserProfile;

public class StartOneActivity extends BaseAdActivity {

    /**
     * View references that onCreate fills for the current screen type only. The VPN panel views
     * (tvStatus, txtSelectedCountry, connectButton, ivNext) are bound only on the "vpn" screen, so
     * the state callbacks that write to them assume that screen.
     */
    public TextView txtSelectedCountry, tvStatus, callToActionText;
    public AppCompatTextView ivNext;
    public ImageView share_app, ln_privacy_app, ln_rate_app, ad_call_to_action, connectButton;
    public AppCompatEditText acetName;
    public AppCompatImageView acivFemale, acivMale, aivQureka1;
    public LinearLayout llQureka2, llQureka3;
    /**
     * Country used for the VPN session. On the vpn screen it is loaded from the "connectedCountry"
     * preference, startVpnSession replaces it with a random pick, and checkVpnConnection reports
     * it back when not connected.
     */
    public String connectedCountry = "";
    /**
     * Count of failed starts since the last success or reset. It is compared with the second
     * dash-separated number of AppState.config.video to decide when ivNext is revealed.
     */
    public int retryCount = 0;
    /**
     * The vpn screen's state listener, added in onStart and removed in onStop.
     */
    public VpnEventListener vpnListener;

    /**
     * The state callback of updateConnectionState, which hands itself to LocaleCallback.
     */
    public abstract class LocaleLoader implements ResultCallback<ConnectionState> {
        /**
         * Captures the enclosing activity so that code handed this loader can reach the screen.
         */
        public final StartOneActivity host = StartOneActivity.this;
    }

    /**
     * The state callback of checkVpnConnection, which hands itself to CountryLoadCallback with the
     * caller's callback.
     */
    public abstract class CountryLoader implements ResultCallback<ConnectionState> {
        /**
         * Captures the enclosing activity so that code handed this loader, such as
         * CountryLoadCallback, can reach the screen.
         */
        public final StartOneActivity host = StartOneActivity.this;
        /**
         * Receives the country string, or the state failure, once checkVpnConnection resolves.
         */
        public final ResultCallback<String> callback;

        public CountryLoader(ResultCallback<String> callback) {
            this.callback = callback;
        }
    }

    /**
     * Chooses the next screen from the shared counter. While startScreenRepeatCount exceeds
     * startScreenIndex, another StartOneActivity is launched, and its onCreate increments the
     * index; otherwise MainActivity opens. For example, with a count of 3, the screens at index 1
     * and 2 each open another start screen and index 3 opens MainActivity. Either way the launch
     * goes through startActivityWithAd.
     */
    public static void openNextScreen(StartOneActivity startOneActivity) {
        Intent intent;
        if (AppState.config.startScreenRepeatCount.intValue() > AppState.startScreenIndex) {
            intent = new Intent(startOneActivity, StartOneActivity.class);
        } else {
            intent = new Intent(startOneActivity, MainActivity.class);
        }
        startOneActivity.startActivityWithAd(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back navigation steps the shared counter down. A screen past the first decrements
     * startScreenIndex and hands off to splashInstance.proceed, after an ad if adOnBack is set.
     * The first screen goes to ExitActivity while exitScreenRepeatCount exceeds exitScreenIndex,
     * otherwise to ThankYouActivity when screenCount lists "thankyou". If neither applies, both
     * counters are reset and the task is closed.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (AppState.startScreenIndex != 1) {
            // Undoes the increment this screen's onCreate made, before leaving it.
            AppState.startScreenIndex = AppState.startScreenIndex - 1;
            if (AppState.config.adOnBack) {
                // With adOnBack set, the ad is shown first and SplashFinishedCallback continues
                // afterwards. Each return here skips the remaining branches.
                showAd(new SplashFinishedCallback(this));
                return;
            } else {
                splashInstance.proceed();
                return;
            }
        } else if (AppState.config.exitScreenRepeatCount.intValue() > AppState.exitScreenIndex) {
            // Reset to 0 so that the next StartOneActivity created increments it back to 1 and
            // shows the first configured screen.
            AppState.startScreenIndex = 0;
            intent = new Intent(this, ExitActivity.class);
            if (AppState.config.adOnBack) {
                startActivityWithAd(intent);
                return;
            } else {
                startActivity(intent);
                return;
            }
        } else if (AppState.config.screenCount.contains("thankyou")) {
            // Reset before entering the thank-you screen. This path always goes through
            // startActivityWithAd, whatever adOnBack says.
            AppState.thankYouScreenIndex = 0;
            intent = new Intent(this, ThankYouActivity.class);
            startActivityWithAd(intent);
            return;
        } else {
            // Neither the exit screen nor the thank-you screen applies, so both counters are
            // cleared and finishAffinity closes every activity in this task.
            AppState.startScreenIndex = 0;
            AppState.exitScreenIndex = 0;
            finishAffinity();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Incrementing before the lookup makes the first screen use index 1 and read
        // startScreens.get(0). An index past the list size makes get throw
        // IndexOutOfBoundsException.
        AppState.startScreenIndex = AppState.startScreenIndex + 1;
        // The entry is lower-cased, so config names match in any letter case. A name matching no
        // case falls to the default start layouts.
        switch (AppState.config.startScreens.get(AppState.startScreenIndex - 1).toLowerCase()) {
            case "gender":
                setContentView(R.layout.ad_activity_extra_gender);
                loadNativeAd();
                acivFemale = findViewById(R.id.acivFemale);
                acivMale = findViewById(R.id.acivMale);
                aivQureka1 = findViewById(R.id.aivQureka1);
                llQureka2 = findViewById(R.id.llQureka2);
                llQureka3 = findViewById(R.id.llQureka3);
                // A non-empty qurekaButtons value first hides all three optional buttons, then
                // shows each one whose digit it contains. For example, a value containing "1" and
                // "3" shows aivQureka1 and llQureka3 but keeps llQureka2 hidden. An empty value
                // hides all three.
                if (!AppState.config.qurekaButtons.isEmpty()) {
                    aivQureka1.setVisibility(View.GONE);
                    llQureka2.setVisibility(View.GONE);
                    llQureka3.setVisibility(View.GONE);
                    if (AppState.config.qurekaButtons.contains("3")) {
                        llQureka3.setVisibility(View.VISIBLE);
                    }
                    if (AppState.config.qurekaButtons.contains("2")) {
                        llQureka2.setVisibility(View.VISIBLE);
                    }
                    if (AppState.config.qurekaButtons.contains("1")) {
                        aivQureka1.setVisibility(View.VISIBLE);
                    }
                } else {
                    aivQureka1.setVisibility(View.GONE);
                    llQureka2.setVisibility(View.GONE);
                    llQureka3.setVisibility(View.GONE);
                }
                callToActionText = findViewById(R.id.ad_call_to_action);
                callToActionText.setText("Select and Continue");

                // One ActionClickListener, built with 1000L, is shared by the continue text and
                // the three optional buttons. The two gender images get their own select listeners
                // instead.
                ActionClickListener actionClickListener = new ActionClickListener(this, 1000L);
                acivFemale.setOnClickListener(new FemaleSelectListener(this));
                acivMale.setOnClickListener(new MaleSelectListener(this));
                callToActionText.setOnClickListener(actionClickListener);
                aivQureka1.setOnClickListener(actionClickListener);
                llQureka2.setOnClickListener(actionClickListener);
                llQureka3.setOnClickListener(actionClickListener);
                return;
            case "name":
                setContentView(R.layout.ad_activity_extra_name);
                // setupCommonViews also binds the optional buttons, sets a label and attaches its
                // own listener. The lines below rebind those views, relabel the call-to-action and
                // replace the listeners with NameSubmitClickListener.
                setupCommonViews();
                loadNativeAd();
                acetName = findViewById(R.id.acetName);
                aivQureka1 = findViewById(R.id.aivQureka1);
                llQureka2 = findViewById(R.id.llQureka2);
                llQureka3 = findViewById(R.id.llQureka3);
                if (!AppState.config.qurekaButtons.isEmpty()) {
                    aivQureka1.setVisibility(View.GONE);
                    llQureka2.setVisibility(View.GONE);
                    llQureka3.setVisibility(View.GONE);
                    if (AppState.config.qurekaButtons.contains("3")) {
                        llQureka3.setVisibility(View.VISIBLE);
                    }
                    if (AppState.config.qurekaButtons.contains("2")) {
                        llQureka2.setVisibility(View.VISIBLE);
                    }
                    if (AppState.config.qurekaButtons.contains("1")) {
                        aivQureka1.setVisibility(View.VISIBLE);
                    }
                } else {
                    aivQureka1.setVisibility(View.GONE);
                    llQureka2.setVisibility(View.GONE);
                    llQureka3.setVisibility(View.GONE);
                }
                callToActionText = findViewById(R.id.ad_call_to_action);
                callToActionText.setText("Submit and Continue");

                // Every one of the four views routes its click through this single listener, built
                // with 1000L.
                NameSubmitClickListener nameSubmitClickListener = new NameSubmitClickListener(this,1000L);
                callToActionText.setOnClickListener(nameSubmitClickListener);
                aivQureka1.setOnClickListener(nameSubmitClickListener);
                llQureka2.setOnClickListener(nameSubmitClickListener);
                llQureka3.setOnClickListener(nameSubmitClickListener);
                return;
            case "info1":
                setContentView(R.layout.ad_activity_extra_info1);
                setupCommonViews();
                // Only info1 loads a banner here; info2 gets just the native ad from
                // setupCommonViews.
                loadBannerAd();
                // Overrides the label that setupCommonViews took from the screen's config name.
                callToActionText.setText("Next");
                return;
            case "info2":
                setContentView(R.layout.ad_activity_extra_info2);
                setupCommonViews();
                callToActionText.setText("Get Start");
                return;
            case "vpn":
                setContentView(R.layout.ad_activity_extra_secure);
                loadNativeAd();
                loadBannerAd();
                // Reads the last stored country so the panel has a value before any connect. It
                // falls back to "No Connected Server" when nothing is stored.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(StartOneActivity.this);
                connectedCountry = sharedPreferences.getString("connectedCountry", "No Connected Server");
                // Login runs only while the network is available. Otherwise a toast is shown, but
                // the views below are still bound.
                if (AppState.isNetworkAvailable(this)) {
                    login();
                } else {
                    Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                }
                ivNext = findViewById(R.id.iv_next);
                tvStatus = findViewById(R.id.tv_status);
                txtSelectedCountry = findViewById(R.id.txtSelectedCountry);
                connectButton = findViewById(R.id.btnConnect);
                ivNext.setOnClickListener(new StartClickListener(this));
                connectButton.setOnClickListener(new DisconnectClickListener(this, 1000L));
                // Must run after the views above are bound, because its callback writes to
                // tvStatus, connectButton and ivNext.
                updateConnectionState();
                return;
            case "dashboard":
                setContentView(R.layout.ad_activity_extra_dashboard);
                loadNativeAd();
                loadBannerAd();
                MainMenuClickListener mainMenuClickListener = new MainMenuClickListener(this,500L);
                // From API 23 the light-status-bar flag is toggled with XOR. This flips whatever
                // the decor view currently has rather than forcing the flag on or off.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                ad_call_to_action = findViewById(R.id.ad_call_to_action);
                ln_privacy_app = findViewById(R.id.ln_privacy_app);
                share_app = findViewById(R.id.share_app);
                ln_rate_app = findViewById(R.id.ln_rate_app);
                aivQureka1 = findViewById(R.id.aivQureka1);
                if (!AppState.config.qurekaButtons.isEmpty()) {
                    aivQureka1.setVisibility(View.GONE);
                    if (AppState.config.qurekaButtons.contains("1")) {
                        aivQureka1.setVisibility(View.VISIBLE);
                    }
                } else {
                    aivQureka1.setVisibility(View.GONE);
                }

                // aivQureka1 gets its own TimedClickListener with 2000L, while the other four
                // views share one MainMenuClickListener built with 500L.
                TimedClickListener timedClickListener = new TimedClickListener(this, 2000L);
                aivQureka1.setOnClickListener(timedClickListener);
                ad_call_to_action.setOnClickListener(mainMenuClickListener);
                share_app.setOnClickListener(mainMenuClickListener);
                ln_privacy_app.setOnClickListener(mainMenuClickListener);
                ln_rate_app.setOnClickListener(mainMenuClickListener);
                return;
            default:
                // Unnamed screens alternate layouts by index parity. Even indexes use the even
                // layout; odd ones, such as the first screen at index 1, use the odd layout plus a
                // banner.
                if (AppState.startScreenIndex % 2 == 0) {
                    setContentView(R.layout.ad_activity_extra_start_even);
                } else {
                    setContentView(R.layout.ad_activity_extra_start_odd);
                    loadBannerAd();
                }
                // Runs after setContentView so that the lookups inside it find the chosen layout's
                // views.
                setupCommonViews();
                return;
        }
    }

    /**
     * Stops the current session and reports the result through completionCallback. On success it
     * stores "No Selected Server" as the country, refreshes the state, vibrates for 200 ms, shows
     * the power-off icon and hides ivNext. On failure it refreshes the state, shows the error,
     * sets the power icon and shows ivNext.
     */
    public void disconnectVpn() {
        final VpnSession vpnSession = VpnSdk.getInstance().getVpn();
        CompletionCallback completionCallback = new CompletionCallback() {
            @Override
            public void onComplete() {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(StartOneActivity.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("connectedCountry", "No Selected Server");
                editor.apply();
                updateConnectionState();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect exists from API 26. Older devices use the millisecond overload
                // with the same 200 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(200);
                }
                // These view updates follow the asynchronous state refresh above, so they may run
                // before its callback changes the same views.
                connectButton.setImageResource(R.drawable.poweroff);
                ivNext.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(VpnException e) {
                updateConnectionState();
                showError(e);
                connectButton.setImageResource(R.drawable.power);
                ivNext.setVisibility(View.VISIBLE);
            }
        };
        // Queues a stop of the current session with reason "m_ui". The stop runs on
        // ExecutorHolder.executor and the callback runs on the controller's callbackExecutor.
        VpnSessionController controller = (VpnSessionController) vpnSession;
        controller.taskQueue.schedule(0L)
                .continueWithTask(new StopContinuation(controller, "m_ui"), ExecutorHolder.executor, null)
                .continueWith(new CompletionContinuation(completionCallback), controller.callbackExecutor, null);
    }

    /**
     * Logs in with an anonymous LoginRequest. Success only logs, while failure logs the message
     * and shows a toast. Nothing waits for the result, so startVpnSession checks isLoggedIn
     * itself.
     */
    public void login() {
        VpnSdk.getInstance().getBackend().login(new LoginRequest("anonymous"), new ResultCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                Log.e("#####", "Ready!");
            }

            @Override
            public void onFailure(VpnException e) {
                Log.e("#####", "ERROR = " + e.getMessage());
                showToast("Login Error");
            }
        });
    }

    /**
     * Picks a random country, stores it, then checks the login state and starts a session whose
     * callbacks either advance to the next screen or count retries. Both outcomes refresh the
     * panel first.
     */
    public void startVpnSession() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The third entry of webSiteLink is split on "-" into candidate countries, and the first
        // "-" part of video, parsed as an int, bounds the random index. For example, "a-b-c" with
        // video "3-2" picks index 0, 1 or 2. A bound above the candidate count throws
        // ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and a bound
        // of 0 makes nextInt throw IllegalArgumentException.
        connectedCountry = AppState.config.webSiteLink.get(2).split("-")[new Random().nextInt(Integer.parseInt(AppState.config.video.split("-")[0]))];

        // The pick is stored before the session starts, so the preference holds it even if the
        // start later fails.
        sharedPreferences.edit().putString("connectedCountry", connectedCountry).apply();

        VpnSdk.getInstance().getBackend().isLoggedIn(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isLoggedIn) {
                VpnSession vpnSession = null;
                SessionConfig sessionConfig;
                CompletionCallback completionCallback;
                // Both branches build the same session config, except that the logged-out one does
                // not set builder.transport.
                if (isLoggedIn) {
                    // Every transport this session may use, in this order. Clearing
                    // builder.transports first means only these three remain.
                    vpnSession = VpnSdk.getInstance().getVpn();
                    List<String> transportOptions = new ArrayList<>();
                    transportOptions.add("hydra");
                    transportOptions.add("openvpn_tcp");
                    transportOptions.add("openvpn_udp");
                    BypassRules.BypassRuleFactory factory = BypassRules.BypassRuleFactory.create();
                    LinkedList<String> bypassDomains = new LinkedList<>();
                    bypassDomains.add("*facebook.com");
                    bypassDomains.add("*wtfismyip.com");
                    SessionConfig.Builder builder = new SessionConfig.Builder();
                    builder.reason = "m_ui";
                    builder.country = connectedCountry;
                    builder.transports.clear();
                    builder.transports.addAll(transportOptions);
                    builder.transport = "hydra";
                    // Adds one domain rule named "bypass", using the factory's action, for the two
                    // wildcard domains listed above.
                    builder.bypassRules.add(new BypassRules.DomainRule("bypass", factory.action, bypassDomains));
                    sessionConfig = builder.build();
                    completionCallback = new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            updateConnectionState();
                            // A successful start resets both the retry counter and the thank-you
                            // index, then leaves this screen through openNextScreen.
                            retryCount = 0;
                            AppState.thankYouScreenIndex = 0;
                            openNextScreen(StartOneActivity.this);

                        }

                        @Override
                        public void onFailure(VpnException e) {
                            updateConnectionState();
                            showError(e);
                            // The retry limit is the second "-" part of video. With "3-2", the
                            // first two failures raise retryCount to 1 and then 2, and the third
                            // sees 2 >= 2, so it resets the count and shows ivNext to let the user
                            // continue.
                            if (retryCount >= Integer.parseInt(AppState.config.video.split("-")[1])) {
                                retryCount = 0;
                                ivNext.setVisibility(View.VISIBLE);
                            } else {
                                retryCount = retryCount + 1;
                            }
                        }
                    };
                } else {
                    // login is asynchronous and not awaited, so the session below starts without
                    // waiting for it.
                    login();
                    List<String> transportOptions = new ArrayList<>();
                    transportOptions.add("hydra");
                    transportOptions.add("openvpn_tcp");
                    transportOptions.add("openvpn_udp");
                    LinkedList<String> bypassDomains = new LinkedList<>();
                    bypassDomains.add("*facebook.com");
                    bypassDomains.add("*wtfismyip.com");
                    vpnSession = VpnSdk.getInstance().getVpn();
                    SessionConfig.Builder builder = new SessionConfig.Builder();
                    builder.reason = "m_ui";
                    builder.country = connectedCountry;
                    builder.transports.clear();
                    builder.transports.addAll(transportOptions);
                    BypassRules.BypassRuleFactory factory = BypassRules.BypassRuleFactory.create();
                    builder.bypassRules.add(new BypassRules.DomainRule("bypass", factory.action, bypassDomains));
                    sessionConfig = builder.build();
                    completionCallback = new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            updateConnectionState();
                            retryCount = 0;
                            AppState.thankYouScreenIndex = 0;
                            openNextScreen(StartOneActivity.this);
                        }

                        @Override
                        public void onFailure(VpnException e) {
                            updateConnectionState();
                            showError(e);
                            if (retryCount >= Integer.parseInt(AppState.config.video.split("-")[1])) {
                                retryCount = 0;
                                ivNext.setVisibility(View.VISIBLE);
                            } else {
                                retryCount = retryCount + 1;
                            }
                        }
                    };
                }
                ((VpnSessionController) vpnSession).start(sessionConfig, completionCallback);
            }

            @Override
            public void onFailure(VpnException e) {
                // isLoggedIn itself failed, so only the error is shown and no session is started.
                showError(e);
            }
        });
    }

    /**
     * Reads the SDK state and maps it onto tvStatus. CONNECTED also sets the power icon, shows
     * ivNext and starts checkVpnConnection with a LocaleCallback built from this loader. The other
     * states only change the text, and a failure leaves the panel as it was.
     */
    public void updateConnectionState() {
        VpnSdk.getVpnState(new LocaleLoader() {
            @Override
            public void onSuccess(ConnectionState connectionState) {
                // The CONNECTED text is written both here and in the switch below, with the same
                // string each time.
                if (connectionState == ConnectionState.CONNECTED) {
                    connectButton.setImageResource(R.drawable.power);
                    ivNext.setVisibility(View.VISIBLE);
                    tvStatus.setText(getResources().getString(R.string.state_connected));
                }
                // Any state that has no case here leaves tvStatus unchanged.
                switch (connectionState) {
                    case CONNECTED:
                        tvStatus.setText(getResources().getString(R.string.state_connected));
                        checkVpnConnection(new LocaleCallback(this));
                        break;
                    case CONNECTING:
                        tvStatus.setText(getResources().getString(R.string.state_connecting));
                        break;
                    case DISCONNECTING:
                        tvStatus.setText(getResources().getString(R.string.state_disconnecting));
                        break;
                    case PAUSED:
                        tvStatus.setText(getResources().getString(R.string.state_paused));
                        break;
                    case IDLE:
                        tvStatus.setText(getResources().getString(R.string.state_idle));
                        break;
                }
            }

            @Override
            public void onFailure(VpnException e) {
            }
        });
    }

    /**
     * Maps an exception to a toast message, checking in turn for missing internet, the VPN
     * exception subtypes and then partner API content. Every message is logged first, and any
     * other throwable returns without a toast.
     */
    public void showError(Throwable e) {
        String error = "";
        Log.e("#####", String.valueOf(e.getMessage()));
        if (e instanceof InternetUnavailableException) {
            error = "Check internet connection";
        } else if (e instanceof VpnException) {
            if (e instanceof VpnPermissionRevokedException) {
                error = "User revoked vpn permissions";
            } else if (e instanceof VpnPermissionDeniedException) {
                error = "User canceled to grant vpn permissions";
            } else if (e instanceof VpnServerException) {
                // Server codes 191 and 181 have their own texts; any other code gets the generic
                // transport message.
                switch (((VpnServerException) e).code) {
                    case 191:
                        error = "Client traffic exceeded";
                        break;
                    case 181:
                        error = "Connection with vpn server was lost";
                        break;
                    default:
                        error = "Error in VPN transport";
                }
            } else {
                error = "Error in VPN Service";
            }
        } else if (e instanceof PartnerApiException) {
            String content = ((PartnerApiException) e).getContent();
            // c starts at 65535 as a value that matches neither branch below. The string switch
            // sets it to 0 or 1 for the two known contents, and a null content makes the switch
            // throw NullPointerException.
            char c = 65535;
            switch (content) {
                case "NOT_AUTHORIZED":
                    c = 0;
                    break;
                case "TRAFFIC_EXCEED":
                    c = 1;
                    break;
            }
            if (c == 0) {
                error = "User unauthorized";

            } else if (c == 1) {
                error = "Server unavailable";
            } else {
                error = "Other error. Check PartnerApiException constants";
            }
        } else {
            // The throwable is neither a VPN nor a partner API error, so it is only logged and no
            // toast appears.
            return;
        }
        showToast(error);
    }

    /**
     * Resolves the country for callback. When connected, it requests the current state from
     * VpnStateManager and hands the result to a CountryLoadCallback built from this loader.
     * Otherwise it answers with connectedCountry, and a failure reading the state goes straight to
     * callback.onFailure.
     */
    public void checkVpnConnection(ResultCallback<String> callback) {
        VpnSdk.getVpnState(new CountryLoader(callback) {
            @Override
            public void onSuccess(ConnectionState connectionState) {
                if (connectionState == ConnectionState.CONNECTED) {
                    CountryLoadCallback countryLoadCallback = new CountryLoadCallback(this);
                    Map<String, CountryRegion> regions = CountryRegion.byCountryCode;
                    VpnStateManager.getInstance().requestState()
                            .continueWith(new ResultContinuation(countryLoadCallback), VpnStateManager.callbackExecutor, null);
                } else {
                    // Not connected, so it replies with the field as it stands: the preference
                    // read in onCreate, or the country last picked by startVpnSession.
                    callback.onSuccess(connectedCountry);
                }

            }

            @Override
            public void onFailure(VpnException e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Shared setup for the name, info and default screens. It loads the native ad, applies the
     * optional-button visibility rule, labels the call-to-action and attaches one 1000L debounced
     * listener to all four views. It relies on onCreate having already incremented
     * startScreenIndex, because it reads entry index - 1.
     */
    public final void setupCommonViews() {
        loadNativeAd();
        aivQureka1 = findViewById(R.id.aivQureka1);
        llQureka2 = findViewById(R.id.llQureka2);
        llQureka3 = findViewById(R.id.llQureka3);
        if (!AppState.config.qurekaButtons.isEmpty()) {
            aivQureka1.setVisibility(View.GONE);
            llQureka2.setVisibility(View.GONE);
            llQureka3.setVisibility(View.GONE);
            if (AppState.config.qurekaButtons.contains("3")) {
                llQureka3.setVisibility(View.VISIBLE);
            }
            if (AppState.config.qurekaButtons.contains("2")) {
                llQureka2.setVisibility(View.VISIBLE);
            }
            if (AppState.config.qurekaButtons.contains("1")) {
                aivQureka1.setVisibility(View.VISIBLE);
            }
        } else {
            aivQureka1.setVisibility(View.GONE);
            llQureka2.setVisibility(View.GONE);
            llQureka3.setVisibility(View.GONE);
        }
        callToActionText = findViewById(R.id.ad_call_to_action);
        // Uses the config entry exactly as written, not lower-cased. For example, an entry
        // "Welcome" becomes the button label as is.
        callToActionText.setText(AppState.config.startScreens.get(AppState.startScreenIndex - 1));
        DebouncedClickListener actionClickListener = new DebouncedClickListener(1000L) {
            @Override
            public void onDebouncedClick(View v) {
                // Branches on the clicked view's id. The call-to-action advances through
                // openNextScreen, and any of the three optional buttons calls openQureka.
                if (v.getId() == R.id.ad_call_to_action) {
                    openNextScreen(StartOneActivity.this);
                } else if (v.getId() == R.id.aivQureka1 || v.getId() == R.id.llQureka2 || v.getId() == R.id.llQureka3) {
                    StartOneActivity.this.openQureka();
                }
            }
        };
        callToActionText.setOnClickListener(actionClickListener);
        aivQureka1.setOnClickListener(actionClickListener);
        llQureka2.setOnClickListener(actionClickListener);
        llQureka3.setOnClickListener(actionClickListener);
    }

    /**
     * Only the vpn screen registers a listener, so SDK state changes and errors refresh the panel
     * while the screen is started. It also refreshes once right away, picking up any change made
     * while the screen was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (AppState.config.startScreens.get(AppState.startScreenIndex - 1).toLowerCase().equals("vpn")) {
            VpnSdk.addVpnListener(vpnListener = new VpnEventListener() {
                @Override
                public void onStateChanged(ConnectionState connectionState) {
                    updateConnectionState();
                }

                @Override
                public void onError(VpnException e) {
                    showError(e);
                }
            });
            updateConnectionState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every screen type, not only the vpn screen. On the other screens vpnListener was
        // never assigned here.
        VpnSdk.removeVpnListener(vpnListener);
    }
}
