/*
 * Filters touches on time picker views before a shared GestureDetector. Every view it is set on
 * must implement Checkable, or the cast throws. For checked views, the detector's result decides
 * whether the touch is consumed; unchecked views return false.
 */
package timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class ClockFaceTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only checked views pass their touch events on to the gesture detector
        if (((Checkable) view).isChecked()) {
            return this.gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    public ClockFaceTouchListener(TimePickerView timePickerView, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
