// Stand-in for the VPN SDK's base exception (not served by any registry).
package vpnerrors;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }

    public static VpnException of(Exception e) {
        return e instanceof VpnException ? (VpnException) e : new VpnException(String.valueOf(e.getMessage()));
    }
}
