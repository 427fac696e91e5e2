/*
 * Double-tap hook for a TimePickerView gesture detector. It returns the default
 * SimpleOnGestureListener result, false, after checking that the held picker is non-null.
 */
package timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

import java.util.Objects;

public class TimePickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TimePickerView timePickerView;

    public TimePickerGestureListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean result = super.onDoubleTap(event);
        Objects.requireNonNull(this.timePickerView);
        return result;
    }
}
