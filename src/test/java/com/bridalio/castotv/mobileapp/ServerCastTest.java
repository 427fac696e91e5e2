/*
 * Checks that MainActivity owns one local HTTP server and follows the cast session, using
 * Robolectric-built activities. The first test serves a temp file over loopback and checks its
 * bytes, content type and a 404. It then shows that a second activity reuses the same server, and
 * that destroying the first activity clears the static instance and stops the server. The second
 * test starts and ends sessions through the activity's session manager. It checks the static
 * castSession field, the removal of listeners and the stopping of media on destroy.
 */
package com.bridalio.castotv.mobileapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bridalio.castotv.mobileapp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import httpserver.LocalServer;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

public class ServerCastTest extends AppTest {
    @Test
    public void mainStartsTheServerOnceWithTheLicenceAndStopsIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LocalServer server = LocalServer.instance;
        assertTrue(LocalServer.licenseText.startsWith("Copyright (c) 2012 - 2016, nanohttpd"));
        File video = File.createTempFile("clip", ".mp4");
        byte[] bytes = {0, 1, 2, 3, 4, 5};
        Files.write(video.toPath(), bytes);
        HttpURLConnection found = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort() + video.getPath()).openConnection();
        try (InputStream in = found.getInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The file was created with an .mp4 suffix, and the test expects the served type to match
        // it.
        assertEquals("video/mp4", found.getContentType());
        // Appending ".gone" names a file that does not exist, so the answer must be 404 rather
        // than an empty body.
        HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort() + video.getPath() + ".gone").openConnection();
        assertEquals(404, missing.getResponseCode());

        // This second activity is never destroyed; setting it up must reuse the running server
        // instead of starting another one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(server, LocalServer.instance);
        // Destroying the first activity alone is enough to null the static instance and stop the
        // server, even though the second activity is still alive.
        main.destroy();
        assertNull(LocalServer.instance);
        assertFalse(server.isAlive());
    }

    @Test
    public void castSessionReachesMainAndItsMediaStopsWithIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SessionManager sessions = main.get().castContext.getSessionManager();
        CastSession session = sessions.startSession("Living room TV");
        // Starting a session on the manager must reach MainActivity's static field without any
        // call from the test.
        assertSame(session, MainActivity.castSession);
        sessions.endSession();
        assertNull(MainActivity.castSession);

        session = sessions.startSession("Living room TV");
        // Media is loaded so that destroy has a playing media session to stop.
        session.getRemoteMediaClient().load("http://127.0.0.1/clip.mp4");
        main.destroy();
        // Destroy must unregister both the session listeners and the cast-state listeners, or
        // later sessions would still call into a dead activity.
        assertTrue(sessions.sessionListeners.isEmpty() && sessions.castStateListeners.isEmpty());
        assertFalse(session.getRemoteMediaClient().playing);
        assertFalse(session.getRemoteMediaClient().hasMediaSession());

        // no media connected: the stop request fails with status 17 and nothing breaks
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // The static field keeps the earlier session, and its content URL is already null from the
        // earlier stop.
        assertSame(session, MainActivity.castSession);
        assertNull(session.getRemoteMediaClient().contentUrl);
    }
}
