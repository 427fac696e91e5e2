// Stand-in for material's clock face view, which the served material artifact keeps package-private.
// It stands on the project's RadialViewGroup, with the members the timepicker listeners use.
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import timepicker.ClockFacePreDrawListener;
import timepicker.RadialViewGroup;

public class ClockFaceView extends RadialViewGroup {
    /** The number views by index. */
    public final SparseArray<TextView> textViewPool = new SparseArray<>();
    /** The hand. */
    public final ClockHandView clockHandView;
    /** Padding between the numbers and the hand. */
    public int clockHandPadding;

    public ClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clockHandView = new ClockHandView(context);
        getViewTreeObserver().addOnPreDrawListener(new ClockFacePreDrawListener(this));
    }
}
