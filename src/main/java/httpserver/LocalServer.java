package httpserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import fi.iki.elonen.NanoHTTPD;
import serverconfig.ServerConfig;

/**
 * The app's local HTTP server: serves the device's media files by their path, so that a cast
 * receiver can fetch them. It listens on a port the system gives it.
 */
public class LocalServer extends NanoHTTPD {
    public static boolean started = false;
    public static final Logger logger = Logger.getLogger("LocalServer");
    public static String licenseText;
    public static LocalServer instance;

    public LocalServer() {
        super(0);
    }

    public static void startServer() {
        instance = new LocalServer();
        try {
            instance.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            logger.log(Level.WARNING, "The local server could not start", e);
            instance = null;
        }
    }

    public static void stopServer() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        if (ServerConfig.debugMode) {
            logger.info(session.getMethod() + " " + path);
        }
        File file = new File(path);
        try {
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path), new FileInputStream(file), file.length());
        } catch (IOException e) {
            // A missing or unreadable file, or a folder.
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + path);
        }
    }
}
