package timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class ClockFaceTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    /**
     * The view must be Checkable, or the cast throws.
     */
    @Override
    public boolean onTouch(View abc_View, MotionEvent abc_MotionEvent) {
        // Only checked views pass their touch events on to the gesture detector
        if (((Checkable) abc_View).isChecked()) {
            return this.gestureDetector.onTouchEvent(abc_MotionEvent);
        }
        // Unchecked views return false, so the touch goes on to their own handling.
        return false;
    }

    /**
     * The picker argument is not kept; only the detector is stored.
     */
    public ClockFaceTouchListener(TimePickerView diese_TimePickerView, GestureDetector aGestureDetector) {
        this.gestureDetector = aGestureDetector;
    }
}
