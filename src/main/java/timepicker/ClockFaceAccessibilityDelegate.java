/*
 * Adds accessibility details for each number view of a ClockFaceView. It reads the view's position
 * from its material_value_index tag, links it to the pooled view one index lower, and marks it as
 * one cell of a collection, selected when the view is.
 */
package timepicker;

import android.os.Build;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.timepicker.ClockFaceView;
import com.bridalio.castotv.mobileapp.R;

// Verknüpft jede Ziffer des Zifferblatts für die Bedienungshilfe mit der vorherigen Ziffer.
public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateCompat
{
    public final ClockFaceView clockFace;

    @Override
    public void onInitializeAccessibilityNodeInfo( final View view, final AccessibilityNodeInfoCompat info )
    {
        super.onInitializeAccessibilityNodeInfo( view, info );
        // Every view given this delegate must carry an Integer tag here; a missing tag fails on
        // unboxing.
        int intValue = ( Integer ) view.getTag( R.id.material_value_index );
        // Index 0 has no predecessor, so the first number gets no traversal link.
        if( intValue > 0 )
        {
            final View view1 = this.clockFace.textViewPool.get( intValue - 1 );
            if( Build.VERSION.SDK_INT >= 22 )
            {
                info.setTraversalAfter
                        (
                                view1
                        );
            }
        }
        // Describes a single row with the value index as column: index 3 gives row 0, column 3,
        // both spans 1. The cell is not a heading, and its selection mirrors the view.
        info.setCollectionItemInfo
                (
                        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain
                                (
                                        0,
                                        1,
                                        intValue,
                                        1,
                                        false,
                                        view.isSelected()
                                )
                );
    }

    // Constructor
    public ClockFaceAccessibilityDelegate( ClockFaceView clockFaceView )
    {
        super();
        this.clockFace = clockFaceView;
    }
}
