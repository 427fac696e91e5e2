// Stand-in for the VPN SDK's InternetUnavailableException (not served by any registry).
package vpnerrors;

public class InternetUnavailableException extends VpnException {
    public InternetUnavailableException(String message) {
        super(message);
    }
}
