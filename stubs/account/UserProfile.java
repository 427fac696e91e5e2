// Stand-in for the VPN SDK's user profile (not served by any registry).
package account;

public final class UserProfile {
    public final String authMethod;

    public UserProfile(String authMethod) {
        this.authMethod = authMethod;
    }
}
