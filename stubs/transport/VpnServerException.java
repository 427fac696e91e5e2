// Stand-in for the VPN SDK's server error with its code (not served by any registry).
package transport;

import vpnerrors.VpnException;

public class VpnServerException extends VpnException {
    /** The stand-in's code for a country that no server stands in. */
    public static final int UNKNOWN_LOCATION = 186;

    public final int code;

    public VpnServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
