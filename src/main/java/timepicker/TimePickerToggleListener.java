/*
 * Listens to a MaterialButtonToggleGroup for a TimePickerView. On each checked change it only
 * requires the held picker to be non-null, throwing NullPointerException otherwise.
 */
package timepicker;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

import java.util.Objects;

public class TimePickerToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TimePickerView timePickerView;

    public TimePickerToggleListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        Objects.requireNonNull(this.timePickerView);
    }
}
