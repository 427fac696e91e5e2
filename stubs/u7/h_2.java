// Stand-in for the cast framework's precondition checks (not served here).
package u7;

import android.os.Looper;

public final class h_2 {
    public static void e(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
