// Stand-in for the cast framework's wrapper that hands a cast-state listener to the cast service (not served here).
package u7;

public final class r0_2 {
    public final z_2 a;

    public r0_2(z_2 listener) {
        this.a = listener;
    }
}
