// Stand-in for the cast framework's session bridge type (not served here); MainActivity only declares a field of it.
package u7;

public final class f_2 {
}
