// Stand-in for the VPN SDK's session states (not served by any registry).
package vpnstate;

public enum ConnectionState {
    IDLE, CONNECTING, CONNECTED, PAUSED, DISCONNECTING
}
