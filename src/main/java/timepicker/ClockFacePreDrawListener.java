/*
 * Recomputes the face radius on the first pre-draw pass where the clock face is shown, then
 * unregisters itself. A changed radius rearranges the numbers and gives the hand the same circle.
 */
package timepicker;

import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

// Passt den Radius des Zifferblatts an, sobald es zum ersten Mal sichtbar gezeichnet wird.
public class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final ClockFaceView clockFace;
    @Override
    public boolean onPreDraw()
    {
        // Hidden passes keep the listener registered and still let drawing go ahead.
        if( ! this.clockFace.isShown() )
            return true;
        this.clockFace.getViewTreeObserver().removeOnPreDrawListener( this );
        int i = this.clockFace.getHeight() / 2;
        ClockFaceView clockFaceView = this.clockFace;
        // Radius is half the height minus the selector radius and padding. For example, height
        // 400, selector 24 and padding 8 give 200 - 24 - 8 = 168.
        int i2 = ( i - clockFaceView.clockHandView.selectorRadius ) - clockFaceView.clockHandPadding;
        if( i2 != clockFaceView.radius )
        {
            clockFaceView.radius = i2;
            clockFaceView.rearrangeChildren();
            ClockHandView clockHandView = clockFaceView.clockHandView;
            clockHandView.circleRadius = clockFaceView.radius;
            clockHandView.invalidate();
        }
        return true;
    }

    public ClockFacePreDrawListener( ClockFaceView clockFaceView ) { this.clockFace = clockFaceView; }
}
