// Stand-in for material's time picker view, which the served material artifact keeps package-private.
package com.google.android.material.timepicker;

import android.content.Context;
import android.widget.LinearLayout;

public class TimePickerView extends LinearLayout {
    public TimePickerView(Context context) {
        super(context);
    }
}
