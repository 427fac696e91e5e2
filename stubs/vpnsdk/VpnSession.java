// Stand-in for the VPN SDK's session type (not served by any registry); VpnSessionController is the one kind.
package vpnsdk;

public interface VpnSession {
}
