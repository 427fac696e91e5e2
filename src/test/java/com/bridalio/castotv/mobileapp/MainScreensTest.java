/*
 * Drives the main screens through Robolectric. openMain launches the app with test settings and
 * taps the start screen's call to action to reach MainActivity. MediaStoreRows is a content
 * provider under the "media" authority that answers media queries with the paths placeMedia sets.
 * The tests cover the main buttons' highlight and debounce, the info screen with and without an ad
 * on back, the video list, player controls and lifecycle, the gallery's permission flow, and the
 * exit and thank-you sequence on back.
 */
package com.bridalio.castotv.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.bridalio.castotv.mobileapp.activity.ActivityStereopticon;
import com.bridalio.castotv.mobileapp.activity.InfoActivity;
import com.bridalio.castotv.mobileapp.activity.MainActivity;
import com.bridalio.castotv.mobileapp.activity.StereopticonVideoListActivity;
import com.bridalio.castotv.mobileapp.activity.ThankYouActivity;
import com.bridalio.castotv.mobileapp.activity.images.Images_Activity;
import com.bridalio.castotv.mobileapp.adservice.extras.ExitActivity;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import ads.AppState;

public class MainScreensTest extends AppTest {
    /** The device's media store: files by collection ("video" or "images"), name = file name. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static, so the paths from placeMedia stay until its next call; resetProcess does not
         * clear them.
         */
        public static String[] video = {}, images = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the query's projection. loadMedia asks for DISPLAY_NAME then DATA, so
            // each row is file name then path. The sort order is ignored, so rows come back in
            // array order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A video collection URI's path contains "video" and an image one does not. Image
            // queries therefore fall through to the images array.
            for (String path : uri.getPath().contains("video") ? video : images) {
                cursor.addRow(new Object[]{new File(path).getName(), path});
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded. The write operations are never used here
         * and do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Settings are set before launch, so onCreate skips the bundled file. With the one start
     * screen in SETTINGS, the screen the tap opens is returned as MainActivity.
     */
    public static MainActivity openMain(Object... fields) throws Exception {
        settings(fields);
        StartOneActivity start = launch();
        tap(start.callToActionText);
        return follow(start);
    }

    public static void placeMedia(String[] video, String[] images) {
        MediaStoreRows.video = video;
        MediaStoreRows.images = images;
        // Registers the provider under the authority that MediaStore content URIs use.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
    }

    @Test
    public void mainButtonsHighlightAndOpenTheirScreens() throws Exception {
        MainActivity main = openMain();
        tap(main.guideButton);
        // The tapped button shows its selected drawable and the other two keep their normal ones.
        assertEquals(R.drawable.select_2, drawableId(main.guideButton));
        assertEquals(R.drawable.btn_video_stereoptiuon, drawableId(main.videoButton));
        assertEquals(R.drawable.btn_img_gallery, drawableId(main.galleryButton));
        assertEquals(InfoActivity.class, nextScreen(main));
        // Consumes the InfoActivity intent so the next nextScreen sees only later starts.
        shadowOf(main).getNextStartedActivity();
        // within 1.5 s of the last tap nothing happens
        main.galleryButton.performClick();
        // This click comes with no idle after the last tap, so it falls inside the debounce window
        // and starts nothing.
        assertNull(nextScreen(main));
        tap(main.galleryButton);
        assertEquals(R.drawable.select_3, drawableId(main.galleryButton));
        assertEquals(R.drawable.btn_video_guide, drawableId(main.guideButton));
        assertEquals(Images_Activity.class, nextScreen(main));
        shadowOf(main).getNextStartedActivity();
        tap(main.videoButton);
        assertEquals(R.drawable.select_1, drawableId(main.videoButton));
        assertEquals(StereopticonVideoListActivity.class, nextScreen(main));
    }

    @Test
    public void infoShowsItsSectionsAndBackLeavesWithOrWithoutAd() throws Exception {
        // @Before runs once per test, so each pass of the loop resets the process itself.
        for (boolean adOnBack : new boolean[]{false, true}) {
            resetProcess();
            MainActivity main = openMain("adOnBack", adOnBack);
            tap(main.guideButton);
            InfoActivity info = follow(main);
            for (int id : new int[]{R.id.ln_difference, R.id.ln_dlp, R.id.ln_lcd}) {
                assertTrue(info.findViewById(id).isShown());
            }
            // The banner slot stays gone because it is shown only once an ad fills it.
            assertEquals(View.GONE, info.findViewById(R.id.banner_container).getVisibility());
            // Both settings must end with the screen finishing: with adOnBack, back goes through
            // showInterstitial first.
            info.onBackPressed();
            assertTrue(info.isFinishing());
        }
    }

    @Test
    public void videoListOpensThePlayerWithThePath() throws Exception {
        placeMedia(new String[]{"/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4"}, new String[]{});
        // The permission is granted before opening, so the list loads in onCreate without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StereopticonVideoListActivity.permission);
        MainActivity main = openMain();
        tap(main.videoButton);
        StereopticonVideoListActivity list = follow(main);
        assertEquals(2, list.videoList.getAdapter().getCount());
        // Item 1 is the display name the provider made from the second path with File.getName.
        assertEquals("b.mp4", list.videoList.getAdapter().getItem(1));
        // Clicking position 1 sends paths.get(1) as the extra.
        list.videoList.performItemClick(null, 1, 1);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityStereopticon.class.getName(), play.getComponent().getClassName());
        assertEquals("/sdcard/Movies/b.mp4", play.getStringExtra("video_path"));
    }

    @Test
    public void playerKeepsBothViewsInStep() throws Exception {
        String path = "/sdcard/Movies/a.mp4";
        // Starts the player directly with an intent carrying the path, without going through the
        // list.
        ActivityController<ActivityStereopticon> screen = start(new Intent(RuntimeEnvironment.getApplication(), ActivityStereopticon.class).putExtra("video_path", path));
        ActivityStereopticon player = screen.get();
        ShadowVideoView primary = shadowOf(player.primaryVideo), secondary = shadowOf(player.secondaryVideo);
        assertEquals(path, primary.getVideoURIString());
        assertEquals(path, secondary.getVideoURIString());
        // Registers a duration of 3725000 ms for the path. The prepared player is handed to the
        // secondary view's prepared listener, as the video view would do.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3725000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        secondary.getOnPreparedListener().onPrepared(mp);
        // 3725 s is 1 h 2 min 5 s, shown as "1:02:05". The seek bar's maximum is in whole seconds.
        assertEquals("1:02:05", player.totalTimeText.getText().toString());
        assertEquals(3725, player.seekBar.getMax());
        // Lets the posted start run, after which both views play.
        idle(100);
        assertTrue(player.primaryVideo.isPlaying() && player.secondaryVideo.isPlaying());

        player.pauseButton.performClick();
        assertFalse(player.primaryVideo.isPlaying() || player.secondaryVideo.isPlaying());
        assertEquals(R.drawable.bvp_action_play, drawableId(player.pauseButton));
        player.pauseButton.performClick();
        assertTrue(player.primaryVideo.isPlaying() && player.secondaryVideo.isPlaying());
        assertEquals(R.drawable.bvp_action_pause, drawableId(player.pauseButton));

        // Progress 75 is seconds, so both views seek to 75000 ms when the touch ends.
        player.seekBar.setProgress(75);
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        assertEquals(75000, player.primaryVideo.getCurrentPosition());
        assertEquals(75000, player.secondaryVideo.getCurrentPosition());
        // After a one-second tick the current time shows 75 s as "0:01:15".
        idle(1000);
        assertEquals("0:01:15", player.currentTimeText.getText().toString());

        // Four more seconds without a touch hide the controls. Each tap on the root view then
        // toggles them.
        idle(4000);
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        View root = player.findViewById(R.id.rlMobile);
        root.performClick();
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        root.performClick();
        assertEquals(View.GONE, player.controlsLayout.getVisibility());

        // At index 0, previous stays at 0. Twelve nexts stop at 9, the tenth image (img10), so the
        // index is held within 0 to 9.
        player.previousButton.performClick();
        assertEquals(0, player.imageIndex);
        for (int i = 0; i < 12; i++) {
            player.nextButton.performClick();
        }
        assertEquals(9, player.imageIndex);
        assertEquals(R.drawable.img10, drawableId(player.screenImage));

        // paused when left: back paused at the same place
        player.pauseButton.performClick();
        // The player is paused before it leaves. When it comes back and re-prepares, the primary
        // view stays paused at 75000 ms. The secondary's new player is set to loop with its left
        // volume at 0.
        screen.pause().stop().restart().resume();
        idle(100);
        primary.getOnPreparedListener().onPrepared(mp);
        assertFalse(player.primaryVideo.isPlaying());
        assertEquals(75000, player.primaryVideo.getCurrentPosition());
        MediaPlayer reloaded = new MediaPlayer();
        secondary.getOnPreparedListener().onPrepared(reloaded);
        assertTrue(reloaded.isLooping());
        assertEquals(0f, shadowOf(reloaded).getLeftVolume(), 0f);

        // Playback is resumed first so the test shows that back itself pauses both views.
        player.pauseButton.performClick();
        player.findViewById(R.id.back).performClick();
        assertFalse(player.primaryVideo.isPlaying() || player.secondaryVideo.isPlaying());
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
        idle(1000);
        // After destroy and another second, the main looper has nothing scheduled (the next
        // scheduled task time is zero), so the player's timers were removed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void galleryAsksForThePermissionThenShowsTheImages() throws Exception {
        placeMedia(new String[]{}, new String[]{"/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"});
        MainActivity main = openMain();
        tap(main.galleryButton);
        Images_Activity gallery = follow(main);
        // No permission was granted, so the gallery asks for it. The asserted name holds only when
        // the test runs at SDK 33 or later.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(gallery.imageGrid.getAdapter());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Images_Activity.permission);
        // The permission result is delivered by hand. A first entry of granted calls showMedia.
        gallery.onRequestPermissionsResult(1, new String[]{Images_Activity.permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, gallery.imageGrid.getAdapter().getCount());
        assertEquals("/sdcard/DCIM/2.jpg", gallery.imageGrid.getAdapter().getItem(1));
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void backOnMainExitsThenThanksElseCloses() throws Exception {
        // The exit screen may be shown once before back moves on.
        MainActivity main = openMain("exitScreenRepeatCount", 1);
        main.onBackPressed();
        // The first back opens ExitActivity and counts one showing.
        assertEquals(ExitActivity.class, nextScreen(main));
        assertEquals(1, AppState.exitScreenShownCount);
        shadowOf(main).getNextStartedActivity();
        main.onBackPressed();
        // Once the exit limit is reached, screenCount "thankyou" makes the second back open
        // ThankYouActivity.
        assertEquals(ThankYouActivity.class, nextScreen(main));
        // With an empty screenCount, the third back finishes main and sets the exit count back to
        // 0.
        AppState.config.screenCount = "";
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(0, AppState.exitScreenShownCount);
    }
}
