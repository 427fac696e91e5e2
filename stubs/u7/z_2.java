// Stand-in for the cast framework's cast-state listener and its states (not served here).
package u7;

public interface z_2 {
    int NO_DEVICES_AVAILABLE = 1;
    int NOT_CONNECTED = 2;
    int CONNECTING = 3;
    int CONNECTED = 4;

    void onCastStateChanged(int castState);
}
