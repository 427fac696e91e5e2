// Stand-in for the cast framework's session listener (not served here).
package u7;

public interface l_2 {
    void onSessionStarted(d_2 session, String sessionId);

    void onSessionResumed(d_2 session, boolean wasSuspended);

    void onSessionEnded(d_2 session, int error);
}
