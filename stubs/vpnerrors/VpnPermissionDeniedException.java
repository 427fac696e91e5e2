// Stand-in for the VPN SDK's VpnPermissionDeniedException (not served by any registry).
package vpnerrors;

public class VpnPermissionDeniedException extends VpnException {
    public VpnPermissionDeniedException(String message) {
        super(message);
    }
}
