package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Lets a click through only when the interval has passed since the last click it let through.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public final long interval;
    public long lastClickTime = 0;

    public DebouncedClickListener(long interval) {
        this.interval = interval;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click has been let through yet.
        if (this.lastClickTime != 0 && now - this.lastClickTime < this.interval) {
            return;
        }
        this.lastClickTime = now;
        onDebouncedClick(v);
    }
}
