package serverconfig;

public class ServerConfig {
    /** When set, the local server logs every request it serves. */
    public static boolean debugMode = false;
}
