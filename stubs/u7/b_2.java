// Stand-in for the cast framework's shared cast context (not served here; no cast device is reached).
package u7;

import android.content.Context;

public final class b_2 {
    public static b_2 shared;

    /** The session manager, which also takes the cast-state listeners. */
    public final k_2 f = new k_2();

    public static b_2 c(Context context) {
        if (shared == null) {
            shared = new b_2();
        }
        return shared;
    }

    /** The session manager. */
    public k_2 b() {
        return f;
    }
}
