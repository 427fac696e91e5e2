// Stand-in for the VPN SDK's VpnPermissionRevokedException (not served by any registry).
package vpnerrors;

public class VpnPermissionRevokedException extends VpnException {
    public VpnPermissionRevokedException(String message) {
        super(message);
    }
}
