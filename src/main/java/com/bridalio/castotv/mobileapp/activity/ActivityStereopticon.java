/*
 * Plays one video file in two VideoViews at once, with the secondary view muted and looping. A
 * screen image next to the videos can be stepped through with the next and previous buttons.
 * onCreate loads both views from the video_path extra. The secondary's prepare callback fills in
 * the total time and the seek bar range, and ResumePlaybackRunnable, posted from each onResume,
 * starts or restores both views. Play/pause and seeking always act on both views together, while a
 * once-a-second tick copies the secondary's position into the time label and seek bar. onPause
 * saves the primary's position and playing state for the next resume.
 */
package com.bridalio.castotv.mobileapp.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.service.SplashSingleInstance;

import java.util.ArrayList;

import ads.AppState;
import ads.BaseAdActivity;

public class ActivityStereopticon extends BaseAdActivity implements View.OnClickListener {
    /**
     * Static, set in onCreate from the video_path extra; ResumePlaybackRunnable reloads both views
     * from it when resuming in the paused state.
     */
    public static String videoPath;
    /**
     * Position in screenImageIds; starts at 0, and the bounds checks in onClick keep it within
     * 0..size-1.
     */
    public int imageIndex;

    public ImageView devices, nextButton, device_light;
    public VideoView primaryVideo, secondaryVideo;
    public ImageView previousButton;

    /**
     * Written by onPause and read by ResumePlaybackRunnable; the defaults true and 0 make the
     * first onResume seek both views to 0 and start them.
     */
    public boolean resumePlaying = true;
    public int savedPosition = 0;

    public LinearLayout controlsLayout;
    public ImageView pauseButton;
    public SeekBar seekBar;
    public TextView currentTimeText, totalTimeText;
    /**
     * The first auto-hide is posted here from onCreate; later hides after a toggle go on
     * controlsHandler, and progressHandler carries the position tick.
     */
    public Handler hideHandler = new Handler();
    public Handler controlsHandler = new Handler();
    public Handler progressHandler = new Handler();
    /**
     * Starts true because the panel is shown until the first hide fires 5 s after onCreate.
     */
    public boolean controlsVisible = true;

    public ArrayList<Integer> screenImageIds = new ArrayList<>();
    /**
     * Device images for the devices view, indexed with the same imageIndex as screenImageIds.
     */
    public ArrayList<Integer> secondaryImageIds;
    public ArrayList<String> screenNames = new ArrayList<>();

    /**
     * Root-layout tap handler that toggles the control panel; it holds the same hide runnable that
     * onCreate posted so it can cancel it.
     */
    public class ControlsToggleListener implements View.OnClickListener {
        public final Runnable hideRunnable;

        public ControlsToggleListener(Runnable hideRunnable) {
            this.hideRunnable = hideRunnable;
        }

        @Override
        public void onClick(View v) {
            // Both handlers are cleared because the first hide sits on hideHandler and later ones
            // on controlsHandler; a leftover hide could otherwise close a panel that was just
            // reopened.
            controlsHandler.removeCallbacks(hideRunnable);
            hideHandler.removeCallbacks(hideRunnable);
            if (controlsVisible) {
                controlsLayout.setVisibility(View.GONE);
                controlsVisible = false;
            } else {
                controlsLayout.setVisibility(View.VISIBLE);
                // Each time the panel is shown, a fresh 5-second countdown to hide it starts.
                controlsHandler.postDelayed(hideRunnable, 5000L);
                controlsVisible = true;
            }
        }
    }

    public class HideControlsRunnable implements Runnable {
        @Override
        public void run() {
            controlsLayout.setVisibility(View.GONE);
            controlsVisible = false;
        }
    }

    /**
     * Decides from the primary's state only and then applies the same action to both views; the
     * icon shows what the next tap will do.
     */
    public class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (primaryVideo.isPlaying()) {
                primaryVideo.pause();
                secondaryVideo.pause();
                pauseButton.setImageResource(R.drawable.bvp_action_play);
            } else {
                primaryVideo.start();
                secondaryVideo.start();
                pauseButton.setImageResource(R.drawable.bvp_action_pause);
            }
        }
    }

    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek bar is in seconds, because its max is set from the duration in seconds, so
            // progress × 1000 gives milliseconds: 90 → seekTo(90000). Seeking happens only on
            // release, not while dragging.
            primaryVideo.seekTo(seekBar.getProgress() * 1000);
            secondaryVideo.seekTo(seekBar.getProgress() * 1000);
        }
    }

    /**
     * Set only on the secondary view in onCreate, so mp is the secondary's player.
     */
    public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Worked example: 3725000 ms → 3725 s → hours 1, remaining 125, minutes 2, seconds 5 →
            // "1:02:05".
            int duration = mp.getDuration() / 1000;
            int hours = duration / 3600;
            int remaining = duration - (hours * 3600);
            int minutes = remaining / 60;
            int seconds = remaining - (minutes * 60);

            totalTimeText.setText(String.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)));
            ActivityStereopticon.this.seekBar.setMax(duration);
            // Only the secondary is muted and looped here; the primary's volume is never changed.
            mp.setVolume(0.0f, 0.0f);
            secondaryVideo.start();
            mp.setLooping(true);
        }
    }

    /**
     * Posted 100 ms after every onResume, using the state onPause saved.
     */
    public class ResumePlaybackRunnable implements Runnable {
        @Override
        public void run() {
            if (resumePlaying) {
                primaryVideo.seekTo(savedPosition);
                secondaryVideo.seekTo(savedPosition);
                primaryVideo.start();
                secondaryVideo.start();
                return;
            }

            // When playback was paused, both views are reloaded so that they come back paused at
            // savedPosition instead of playing.
            primaryVideo.stopPlayback();
            secondaryVideo.stopPlayback();
            primaryVideo.setVideoURI(Uri.parse(videoPath));
            secondaryVideo.setVideoURI(Uri.parse(videoPath));

            // These listeners replace the one set in onCreate, so later prepares only seek and
            // pause, and mute and loop the secondary view again.
            primaryVideo.setOnPreparedListener(new PrimaryPreparedListener()); //Call back method after successfully loading
            secondaryVideo.setOnPreparedListener(new SecondaryPreparedListener());
        }

        public class PrimaryPreparedListener implements MediaPlayer.OnPreparedListener {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // No start call follows, so the primary stays paused at the saved position.
                primaryVideo.seekTo(savedPosition);
                primaryVideo.pause();
            }
        }

        public class SecondaryPreparedListener implements MediaPlayer.OnPreparedListener {
            @Override
            public void onPrepared(MediaPlayer mp) {
                secondaryVideo.seekTo(savedPosition);
                secondaryVideo.pause();
                mp.setVolume(0.0f, 0.0f);
                mp.setLooping(true);
            }
        }
    }

    /**
     * Sends a view click through onBackPressed, so the pause and optional ad steps also run.
     */
    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both views are paused first so neither keeps playing while an ad shows or the screen
        // closes.
        secondaryVideo.pause();
        primaryVideo.pause();
        // Optionally shows an ad before leaving the screen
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
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivNext:
                // At the last index the tap does nothing; the pre-increment moves the index and
                // then loads that image.
                if (imageIndex < screenImageIds.size() - 1) {
                    screenImage.setImageResource(screenImageIds.get(++imageIndex));
                    devices.setImageResource(secondaryImageIds.get(imageIndex));
                }
                return;
            case R.id.ivPrevious:
                if (imageIndex > 0) {
                    screenImage.setImageResource(screenImageIds.get(--imageIndex));
                    devices.setImageResource(secondaryImageIds.get(imageIndex));
                }
                return;
            default:
                break;
        }
    }

    public ImageView screenImage;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stereopticon_activity);  // Setting the layout
        getIntent().getStringExtra("filePath");
        // Ten screen images, indexed by imageIndex and by the stored theme number.
        screenImageIds = new ArrayList<>();
        screenImageIds.add(R.drawable.img1);
        screenImageIds.add(R.drawable.img2);
        screenImageIds.add(R.drawable.img3);
        screenImageIds.add(R.drawable.img4);
        screenImageIds.add(R.drawable.img5);
        screenImageIds.add(R.drawable.img6);
        screenImageIds.add(R.drawable.img7);
        screenImageIds.add(R.drawable.img8);
        screenImageIds.add(R.drawable.img9);
        screenImageIds.add(R.drawable.img10);

        secondaryImageIds = new ArrayList<>();
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);
        secondaryImageIds.add(R.drawable.device);

        // The ids cross over: vv_1 is bound to secondaryVideo and vv_2 to primaryVideo.
        secondaryVideo = (VideoView) findViewById(R.id.vv_1);
        primaryVideo = (VideoView) findViewById(R.id.vv_2);

        controlsLayout = (LinearLayout) findViewById(R.id.showProgress); // Control panel
        pauseButton = (ImageView) findViewById(R.id.pause); // pause button
        currentTimeText = (TextView) findViewById(R.id.current);
        totalTimeText = (TextView) findViewById(R.id.total);
        seekBar = (SeekBar) findViewById(R.id.seekbar);


        screenImage = (ImageView) findViewById(R.id.ivScreen);
        // The theme_number stored in App_Controller_New (default 0) picks the background image and
        // must be 0–9, since the list holds ten ids.
        screenImage.setBackgroundResource(screenImageIds.get(getSharedPreferences("App_Controller_New", 0).getInt("theme_number", 0)));


        ImageView imageview = findViewById(R.id.ivLightA);
        device_light = (ImageView) findViewById(R.id.ivLightB);
        previousButton = (ImageView) findViewById(R.id.ivPrevious);
        nextButton = (ImageView) findViewById(R.id.ivNext);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        ImageView mobile_light = device_light;
        mobile_light.setBackgroundResource(R.drawable.movie_light);

        // The cast needs movie_light to be an animation drawable; start() begins its frame loop.
        AnimationDrawable frameAnimation = (AnimationDrawable) mobile_light.getBackground();
        frameAnimation.start();

        devices = (ImageView) findViewById(R.id.ivSmobile);
        devices.setImageResource(secondaryImageIds.get(0));

        new StringBuilder().append(" ").append(screenNames.size());
        device_light.setVisibility(View.VISIBLE);

        videoPath = getIntent().getStringExtra("video_path");

        // The primary is not started here; it starts when ResumePlaybackRunnable runs after
        // onResume.
        primaryVideo.setVideoURI(Uri.parse(videoPath));

        // progressHandler updates the seek bar progress every second
        android.os.Handler handler = progressHandler;
        // Once a second, this shows the secondary view's position and moves the seek bar to it.
        // The tick reschedules itself only when no IllegalStateException is thrown, so one failure
        // stops the updates. onDestroy removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Worked example: position 3725 s → hours 1, minutes 62 − 60 = 2, sec 3725 −
                    // 3600 − 120 = 5 → "1:02:05", with the seek bar at 3725.
                    int currentPosition = secondaryVideo.getCurrentPosition() / 1000;
                    int hours = currentPosition / 3600;
                    int minutes = (currentPosition / 60) - (hours * 60);
                    int sec = currentPosition - (hours * 3600) - (minutes * 60);
                    String countUp = String.format("%d:%02d:%02d", hours, minutes, sec);
                    currentTimeText.setText(countUp);
                    seekBar.setProgress(currentPosition);
                    handler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);


        pauseButton.setOnClickListener(new ActivityStereopticon.PlayPauseClickListener());
        seekBar.setOnSeekBarChangeListener(new ActivityStereopticon.SeekBarListener());

        secondaryVideo.setVideoURI(Uri.parse(videoPath));

        secondaryVideo.setOnPreparedListener(new ActivityStereopticon.VideoPreparedListener());

        // The same instance goes to ControlsToggleListener so that removeCallbacks can find and
        // cancel this pending hide.
        HideControlsRunnable hideRunnable = new HideControlsRunnable();
        hideHandler.postDelayed(hideRunnable, 5000L);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.rlMobile);
        root.setOnClickListener(new ControlsToggleListener(hideRunnable));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the position tick so it no longer runs after the activity is destroyed.
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The primary's position and state stand for both views on the next resume.
        savedPosition = primaryVideo.getCurrentPosition();
        resumePlaying = primaryVideo.isPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Handler is made on each resume, and the 100 ms delay comes before restoring
        // playback.
        new Handler().postDelayed(new ResumePlaybackRunnable(), 100);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
