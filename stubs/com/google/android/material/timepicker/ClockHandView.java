// Stand-in for material's clock hand view, which the served material artifact keeps package-private.
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

public class ClockHandView extends View {
    /** Radius of the selector at the hand's end. */
    public int selectorRadius;
    /** Radius of the circle the hand sweeps. */
    public int circleRadius;

    public ClockHandView(Context context) {
        super(context);
    }
}
