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
    public boolean onDoubleTap(MotionEvent abc_MotionEvent) {
        // The default result is returned unchanged. The picker is only checked for null.
        boolean result = super.onDoubleTap(abc_MotionEvent);
        Objects.requireNonNull(this.timePickerView);
        return result;
    }
}
