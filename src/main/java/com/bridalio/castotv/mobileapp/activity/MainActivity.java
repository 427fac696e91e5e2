/*
 * Home screen that opens the stereopticon video list, the info screen or the image gallery, each
 * through startActivityWithAd, and runs the back-press exit flow driven by AppState counters and
 * config. onCreate also starts the local HTTP server once, handing it the bundled license text. It
 * then registers cast session and cast state listeners on the shared CastContext. onDestroy stops
 * any remote playback, unregisters those listeners and stops the server.
 */
package com.bridalio.castotv.mobileapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.activity.images.Images_Activity;
import com.bridalio.castotv.mobileapp.adservice.extras.ExitActivity;
import com.bridalio.castotv.mobileapp.adservice.service.SplashSingleInstance;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.logging.Level;

import ads.AppState;
import ads.BaseAdActivity;

import listener.DebouncedClickListener;

public class MainActivity extends BaseAdActivity {
    public SessionManagerListener<CastSession> mSessionManagerListener;
    /**
     * Static and read in onDestroy to stop remote playback; nothing in this class assigns it.
     */
    public static CastSession castSession;
    public ImageView videoButton;
    public ImageView guideButton;
    public ImageView galleryButton;
    public CastContext castContext;

    public CastStateListener castStateListener;

    @Override
    public void onBackPressed() {
        // A nonzero count means ordinary back navigation, with an optional interstitial; zero runs
        // the root exit flow below.
        if (AppState.backPressCount != 0) {
            if (AppState.config.adOnBack) {
                this.showInterstitial(new SplashSingleInstance.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                });
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }

            return;
        }

        // On the root screen back leads to the exit screen, then the thank-you screen, then closes the app
        Intent i;
        // The exit screen is shown until it has appeared exitScreenRepeatCount times. With a count
        // of 1, the first root back opens ExitActivity; the next goes to the thank-you screen if
        // configured, otherwise it resets both counters and closes every activity.
        if (AppState.config.exitScreenRepeatCount > AppState.exitScreenShownCount) {
            AppState.backPressCount = 0;
            AppState.exitScreenShownCount++;
            i = new Intent(this, ExitActivity.class);
            if (!AppState.config.adOnBack) {
                startActivity(i);
            } else {
                this.startActivityWithAd(i);
            }
        } else if (AppState.config.screenCount.contains("thankyou")) {
            AppState.thankYouFlag = 0;
            i = new Intent(this, ThankYouActivity.class);
            this.startActivityWithAd(i);

        } else {
            AppState.backPressCount = 0;
            AppState.exitScreenShownCount = 0;
            finishAffinity();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        videoButton = (ImageView) findViewById(R.id.ivVideoStereopticon);
        guideButton = (ImageView) findViewById(R.id.ivVideoInfo);
        galleryButton = (ImageView) findViewById(R.id.ivImageGallery);
        loadBannerAd();
        loadNativeAd();
        // One shared listener so the debounce applies across all three buttons
        DebouncedClickListener clickListener = new DebouncedClickListener(1500L) {
            @Override
            public void onDebouncedClick(View v) {
                // Each case marks the tapped button with its select image, puts the other two back
                // to their normal images, and then opens that button's screen.
                switch (v.getId()) {
                    case R.id.ivVideoStereopticon:
                        videoButton.setImageResource(R.drawable.select_1);
                        guideButton.setImageResource(R.drawable.btn_video_guide);
                        galleryButton.setImageResource(R.drawable.btn_img_gallery);
                        startActivityWithAd(new Intent(MainActivity.this, StereopticonVideoListActivity.class));
                        return;

                    case R.id.ivVideoInfo:
                        videoButton.setImageResource(R.drawable.btn_video_stereoptiuon);
                        guideButton.setImageResource(R.drawable.select_2);
                        galleryButton.setImageResource(R.drawable.btn_img_gallery);
                        startActivityWithAd(new Intent(MainActivity.this, InfoActivity.class));
                        return;
                    case R.id.ivImageGallery:
                        videoButton.setImageResource(R.drawable.btn_video_stereoptiuon);
                        guideButton.setImageResource(R.drawable.btn_video_guide);
                        galleryButton.setImageResource(R.drawable.select_3);
                        startActivityWithAd(new Intent(MainActivity.this, Images_Activity.class));
                        return;
                }
            }
        };

        videoButton.setOnClickListener(clickListener);
        guideButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);

        // The static flag is set before anything else, so later onCreate calls skip this block
        // while it stays true.
        if (!httpserver.LocalServer.started) {
            httpserver.LocalServer.started = true;
            Context context2 = getApplicationContext();
            serverconfig.ServerConfig.debugMode = false;
            appcontext.ContextHolder.init(context2);
            if (context2 == null) {
                httpserver.LocalServer.logger.log(Level.WARNING, "Context is null! Please invoke init(Context) method first");
            } else {
                String license;
                // Reads the license asset in 1 KB chunks until read returns −1 and decodes it as
                // UTF-8. Any failure, including a missing asset, leaves "unknown", and
                // try-with-resources closes the stream.
                try (InputStream is = context2.getAssets().open("nanohttpd/LICENSE.md")) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = is.read(buf);
                        if (len < 0) {
                            break;
                        }
                        outputStream.write(buf, 0, len);
                    }
                    license = outputStream.toString("UTF-8");
                } catch (Exception e) {
                    httpserver.LocalServer.logger.log(Level.WARNING, "no LICENSE.md file found! please provide LICENSE.md under the ASSETS/nanohttpd folder");
                    license = "unknown";
                }
                httpserver.LocalServer.licenseText = license;
                httpserver.LocalServer.startServer();
            }
        }


        // Both listeners are built with this activity and registered on the shared CastContext.
        this.mSessionManagerListener = new cast.CastSessionListener(this);
        this.castContext = CastContext.getSharedInstance(this);
        this.castStateListener = new cast.CastStateObserver(this);
        this.castContext.addCastStateListener(this.castStateListener);
        this.castContext.getSessionManager().addSessionManagerListener(this.mSessionManagerListener, CastSession.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remote playback is stopped only when a session and its media client both exist.
        CastSession session = castSession;
        if (session != null) {
            RemoteMediaClient mediaClient = session.getRemoteMediaClient();
            if (mediaClient != null) {
                mediaClient.stop();
            }
        }
        // The listeners added in onCreate go with this activity.
        this.castContext.getSessionManager().removeSessionManagerListener(this.mSessionManagerListener, CastSession.class);
        this.castContext.removeCastStateListener(this.castStateListener);
        // Stops the local server that onCreate started.
        httpserver.LocalServer.stopServer();
    }
}
