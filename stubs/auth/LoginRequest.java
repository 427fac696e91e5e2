// Stand-in for the VPN SDK's login request (not served by any registry).
package auth;

public final class LoginRequest {
    public final String method;

    public LoginRequest(String method) {
        this.method = method;
    }
}
