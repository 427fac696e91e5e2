/*
 * Checks how the start-screen flow behaves for each configured screen name. It covers the gender
 * and name screens, plain info screens, dashboard links, promo views, and the back path through
 * the exit and thank-you screens. Each test first writes config values with settings and then
 * opens screens and taps their views. It reads the static AppState counters startScreenIndex and
 * exitScreenIndex to see where the flow stands. These counters are static and outlive single
 * screens, so a test that relaunches sets them back by hand.
 */
package com.bridalio.castotv.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridalio.castotv.mobileapp.activity.MainActivity;
import com.bridalio.castotv.mobileapp.activity.ThankYouActivity;
import com.bridalio.castotv.mobileapp.adservice.extras.ExitActivity;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import ads.AppState;

public class StartScreensTest extends AppTest {
    /**
     * Returns the call-to-action label, which the tests use to tell which kind of screen came
     * next: "Next", "Get Start", or a custom name as written.
     */
    public static String button(StartOneActivity screen) {
        return ((TextView) screen.findViewById(R.id.ad_call_to_action)).getText().toString();
    }

    @Test
    public void genderSwapsSelectionAndGoesOn() throws Exception {
        // startScreens lists the screen names in order. startScreenRepeatCount caps how many start
        // screens are shown before MainActivity.
        settings("startScreens", "['gender','info1']", "startScreenRepeatCount", 2);
        StartOneActivity gender = launch();
        // Selecting one gender must switch the other to the shared unselected drawable, so only
        // one is ever shown as selected.
        tap(gender.acivFemale);
        assertEquals(R.drawable.ad_ic_female_sel, drawableId(gender.acivFemale));
        assertEquals(R.drawable.ad_ic_male_female_unsel, drawableId(gender.acivMale));
        tap(gender.acivMale);
        assertEquals(R.drawable.ad_ic_male_female_unsel, drawableId(gender.acivFemale));
        assertEquals(R.drawable.ad_ic_male_sel, drawableId(gender.acivMale));
        // no fill: the native slot stays hidden
        assertEquals(View.GONE, gender.findViewById(R.id.native_container).getVisibility());
        // The button moves on to the next listed screen, info1, whose button reads "Next".
        tap(gender.callToActionText);
        assertEquals("Next", button(follow(gender)));
    }

    @Test
    public void nameIsRequired() throws Exception {
        settings("startScreens", "['name','info2']", "startScreenRepeatCount", 2);
        StartOneActivity name = launch();
        // A name made only of spaces counts as empty, so the text is trimmed before the check.
        name.acetName.setText("  ");
        tap(name.callToActionText);
        assertEquals("Please enter your name!", name.acetName.getError().toString());
        // A null result means no activity was started, so the flow stays on this screen until a
        // name is given.
        assertNull(nextScreen(name));
        name.acetName.setText("Ann");
        tap(name.callToActionText);
        // A valid name is accepted and the field is cleared before moving on.
        assertEquals("", name.acetName.getText().toString());
        assertEquals("Get Start", button(follow(name)));
    }

    @Test
    public void screensChainUntilTheRepeatCountThenMain() throws Exception {
        settings("startScreens", "['info1','info2','Welcome']", "startScreenRepeatCount", 3);
        StartOneActivity info1 = launch();
        tap(info1.callToActionText);
        StartOneActivity info2 = follow(info1);
        tap(info2.callToActionText);
        StartOneActivity plain = follow(info2);
        // any other name: the odd/even screen labelled with the name as written
        assertEquals("Welcome", button(plain));
        // The index counts shown screens from 1, so the third of three screens leaves it at 3.
        // With a repeat count of 3, the next tap must start MainActivity rather than another start
        // screen.
        assertEquals(3, AppState.startScreenIndex);
        tap(plain.callToActionText);
        assertEquals(MainActivity.class, nextScreen(plain));
    }

    @Test
    public void qurekaViewsFollowTheSettingAndOpenThePromo() throws Exception {
        // "2" turns on only the second promo view; the empty value below hides all three.
        settings("qurekaButtons", "2");
        StartOneActivity screen = launch();
        assertEquals(View.GONE, screen.aivQureka1.getVisibility());
        assertEquals(View.VISIBLE, screen.llQureka2.getVisibility());
        assertEquals(View.GONE, screen.llQureka3.getVisibility());
        tap(screen.llQureka2);
        Intent promo = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, promo.getAction());
        assertEquals("https://promo.example/quiz", promo.getDataString());

        settings("qurekaButtons", "");
        // The index is reset so that the relaunch opens the first screen again.
        AppState.startScreenIndex = 0;
        screen = launch();
        assertEquals(View.GONE, screen.aivQureka1.getVisibility());
        assertEquals(View.GONE, screen.llQureka2.getVisibility());
        assertEquals(View.GONE, screen.llQureka3.getVisibility());
    }

    @Test
    public void dashboardLinks() throws Exception {
        settings("startScreens", "['dashboard','info1']", "startScreenRepeatCount", 2);
        StartOneActivity dashboard = launch();
        tap(dashboard.ln_privacy_app);
        // With no privacy URL configured, the default page opens. The config field is read at tap
        // time, so changing it takes effect on the next tap.
        assertEquals("https://privacy-policy.example/?m=1", shadowOf(dashboard).getNextStartedActivity().getDataString());
        AppState.config.privacyPolicyUrl = "https://app.example/privacy";
        tap(dashboard.ln_privacy_app);
        assertEquals("https://app.example/privacy", shadowOf(dashboard).getNextStartedActivity().getDataString());
        tap(dashboard.ln_rate_app);
        // The rate link is built from the app's package name.
        assertEquals("market://details?id=com.bridalio.castotv.mobileapp", shadowOf(dashboard).getNextStartedActivity().getDataString());
        tap(dashboard.share_app);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // Share goes through a chooser, and the actual send intent is carried in its EXTRA_INTENT
        // extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("CastoTV", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.bridalio.castotv.mobileapp"));
        tap(dashboard.ad_call_to_action);
        // The dashboard's own button leads on to the next start screen.
        assertEquals(StartOneActivity.class, nextScreen(dashboard));
    }

    @Test
    public void backStepsBackThenExitsThenThanksThenCloses() throws Exception {
        settings("startScreens", "['info1','info2']", "startScreenRepeatCount", 2, "adOnBack", true);
        ActivityController<StartOneActivity> firstScreen = launchController();
        StartOneActivity first = firstScreen.get();
        tap(first.callToActionText);
        StartOneActivity second = follow(first);
        // On the second screen, back finishes it and steps the index back from 2 to 1, the first
        // screen's value.
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(1, AppState.startScreenIndex);

        // the first screen's back opens the exit screen; staying returns to a working first screen
        first.onBackPressed();
        // The first screen is paused and stopped as if the exit screen had covered it. It is
        // restarted and resumed after "stay".
        firstScreen.pause().stop();
        ExitActivity exit = follow(first);
        tap(exit.findViewById(R.id.btnStay));
        assertTrue(exit.isFinishing());
        firstScreen.restart().resume();
        // Choosing to stay leaves the start index where it was.
        assertEquals(1, AppState.startScreenIndex);

        // shown exitScreenRepeatCount times: now the thank-you screen, which closes the app
        first.onBackPressed();
        ThankYouActivity thanks = follow(first);
        // The thank-you screen finishes itself after a delay, so the clock is advanced 2000 ms.
        // The exit counter is then back at 0.
        idle(2000);
        assertTrue(thanks.isFinishing());
        assertEquals(0, AppState.exitScreenIndex);

        // without a thank-you screen back closes at once
        AppState.exitScreenIndex = 1;
        AppState.config.screenCount = "";
        StartOneActivity again = launch();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(0, AppState.startScreenIndex);
        assertEquals(0, AppState.exitScreenIndex);
    }

    @Test
    public void exitScreenLeavesTheApp() throws Exception {
        // With default settings, back on the first screen opens the exit screen and raises
        // exitScreenIndex to 1.
        settings();
        StartOneActivity first = launch();
        first.onBackPressed();
        ExitActivity exit = follow(first);
        assertEquals(1, AppState.exitScreenIndex);
        tap(exit.findViewById(R.id.btnExit));
        assertTrue(exit.isFinishing());
        assertEquals(0, AppState.startScreenIndex);
    }
}
