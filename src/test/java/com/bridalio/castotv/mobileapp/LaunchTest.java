package com.bridalio.castotv.mobileapp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import org.junit.Test;

/** Launch, and the README's start command: starts the launcher activity with the shipped settings and prints its first screen. */
public class LaunchTest extends AppTest {
    @Test
    public void firstScreen() throws Exception {
        StartOneActivity first = launch();
        TextView button = first.findViewById(R.id.ad_call_to_action);
        System.out.println("First screen: " + first.getClass().getSimpleName() + " \"" + first.getTitle()
                + "\", start screen " + ads.AppState.config.startScreens.get(0) + ", button: " + button.getText());
        assertEquals("Select and Continue", button.getText().toString());
    }
}
