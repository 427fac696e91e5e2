/*
 * Covers a radial layout group, clock face helpers and listeners, and two small ad types. The
 * radial group places every child after the first on a circle through ConstraintLayout circle
 * constraints, and a child tagged "skip" is left out of the spacing. The angles helper reads those
 * constraints back. Other tests build clock face views directly and set their fields. They check
 * the pre-draw radius, accessibility collection info, touch forwarding and how the listeners react
 * to a null picker. The last test checks Theme labels and the equality and string form of
 * PrefetchUnit.
 */
package com.bridalio.castotv.mobileapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.TimePickerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ads.PrefetchUnit;
import ads.Theme;
import timepicker.ClockFaceAccessibilityDelegate;
import timepicker.ClockFacePreDrawListener;
import timepicker.ClockFaceTouchListener;
import timepicker.RadialViewGroup;
import timepicker.TimePickerGestureListener;
import timepicker.TimePickerToggleListener;

public class TimePickerAdsTest extends AppTest {
    /**
     * Setting the view as a fresh activity's content attaches it to a window, so it can lay out
     * and run its pre-draw work.
     */
    public static <T extends View> T shown(T view) {
        Activity host = Robolectric.setupActivity(Activity.class);
        host.setContentView(view);
        return view;
    }

    /**
     * Child 0 is not read, so the array has one slot fewer than the child count. Every other child
     * must be constrained to circle_center at radius 40, and its angle is collected in order.
     */
    public static float[] angles(RadialViewGroup group) {
        float[] angles = new float[group.getChildCount() - 1];
        for (int i = 1; i < group.getChildCount(); i++) {
            if ("skip".equals(group.getChildAt(i).getTag())) {
                // At the first "skip" child, only the angles gathered before it are returned,
                // since that child takes no place on the circle.
                return java.util.Arrays.copyOf(angles, i - 1);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) group.getChildAt(i).getLayoutParams();
            assertEquals(R.id.circle_center, params.circleConstraint);
            assertEquals(40, params.circleRadius);
            angles[i - 1] = params.circleAngle;
        }
        return angles;
    }

    @Test
    public void radialGroupSpreadsItsChildrenOnTheCircle() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The radius comes from the materialCircleRadius attribute, set here to 40px.
        RadialViewGroup group = shown(new RadialViewGroup(host, Robolectric.buildAttributeSet().addAttribute(R.attr.materialCircleRadius, "40px").build()));
        for (int i = 0; i < 6; i++) {
            group.addView(new TextView(host));
        }
        TextView skipped = new TextView(host);
        skipped.setTag("skip");
        group.addView(skipped);
        // Idling the looper lets the group's pending constraint update run before the angles are
        // read.
        idle(0);
        assertEquals(40, group.radius);
        // Six counted children share 360 degrees, so they sit 60 degrees apart starting at 0.
        assertArrayEquals(new float[]{0, 60, 120, 180, 240, 300}, angles(group), 0.01f);
        group.removeView(skipped);
        group.removeViewAt(6);
        idle(0);
        // After removing the skip child and one more, five children remain, giving steps of 360 /
        // 5 = 72 degrees.
        assertArrayEquals(new float[]{0, 72, 144, 216, 288}, angles(group), 0.01f);

        group.setBackgroundColor(Color.RED);
        assertEquals(Color.RED, group.shapeDrawable.getFillColor().getDefaultColor());
        // The colour goes into the shape drawable's fill. For a 100 x 40 box the corner size is
        // 20, half the height, which makes the ends fully round.
        assertEquals(20f, group.shapeDrawable.getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 100, 40)), 0.01f);
    }

    @Test
    public void clockFaceRadiusFollowsItsHeightOnceShown() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ClockFaceView face = new ClockFaceView(host, null);
        // Fixing the selector radius and padding makes the derived radius predictable.
        face.clockHandView.selectorRadius = 10;
        face.clockHandPadding = 5;
        ClockFacePreDrawListener listener = new ClockFacePreDrawListener(face);
        // Before layout the height is 0 and the radius stays 0, yet onPreDraw still returns true
        // so drawing goes ahead.
        assertTrue(listener.onPreDraw());
        assertEquals(0, face.radius);
        shown(face).layout(0, 0, 400, 400);
        assertTrue(listener.onPreDraw());
        // A height of 400 gives 400 / 2 − 10 − 5 = 185, which is pushed to the clock hand as well.
        assertEquals(185, face.radius);
        assertEquals(185, face.clockHandView.circleRadius);
        face.clockHandView.circleRadius = 0;
        // unchanged: the hand is left alone
        listener.onPreDraw();
        assertEquals(0, face.clockHandView.circleRadius);
    }

    @Test
    public void numbersAreReadInOrderWithTheirPlace() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ClockFaceView face = new ClockFaceView(host, null);
        ClockFaceAccessibilityDelegate delegate = new ClockFaceAccessibilityDelegate(face);
        for (int i = 0; i < 2; i++) {
            TextView number = new TextView(host);
            // The value-index tag becomes the item's column, and the selected flag becomes the
            // item's selected state.
            number.setTag(R.id.material_value_index, i);
            number.setSelected(i == 1);
            // Each number must be both in textViewPool, which the delegate looks up by index, and
            // a child of the face.
            face.textViewPool.put(i, number);
            face.addView(number);
        }
        for (int i = 0; i < 2; i++) {
            AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.obtain();
            delegate.onInitializeAccessibilityNodeInfo(face.textViewPool.get(i), info);
            AccessibilityNodeInfoCompat.CollectionItemInfoCompat item = info.getCollectionItemInfo();
            // Row is always 0 and column equals the index. Only the second number gets a
            // traversal-after link, to the number before it.
            assertEquals(0, item.getRowIndex());
            assertEquals(i, item.getColumnIndex());
            assertEquals(i == 1, item.isSelected());
            assertEquals(i == 1, info.getTraversalAfter() != null);
        }
    }

    @Test
    public void touchAndToggleListeners() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TimePickerView picker = new TimePickerView(host);
        boolean[] down = {false};
        GestureDetector detector = new GestureDetector(host, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                down[0] = true;
                return true;
            }
        });
        // The listener forwards an event to the detector only when the touched view is checked. An
        // unchecked chip returns false and the detector never sees the press.
        ClockFaceTouchListener touch = new ClockFaceTouchListener(picker, detector);
        CheckBox chip = new CheckBox(host);
        MotionEvent press = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertFalse(touch.onTouch(chip, press));
        assertFalse(down[0]);
        chip.setChecked(true);
        assertTrue(touch.onTouch(chip, press));
        assertTrue(down[0]);

        // Double tap is not consumed. Both listeners use their picker directly, so a null picker
        // throws NullPointerException.
        assertFalse(new TimePickerGestureListener(picker).onDoubleTap(press));
        assertThrows(NullPointerException.class, () -> new TimePickerGestureListener(null).onDoubleTap(press));
        new TimePickerToggleListener(picker).onButtonChecked(null, 1, true);
        assertThrows(NullPointerException.class, () -> new TimePickerToggleListener(null).onButtonChecked(null, 1, true));
    }

    @Test
    public void adsTypes() {
        // all() must return the same constants as values(), in the same order.
        assertArrayEquals(Theme.values(), Theme.all());
        assertEquals("light", Theme.LIGHT.label);
        assertEquals("dark", Theme.DARK.label);
        PrefetchUnit unit = new PrefetchUnit();
        assertTrue(unit.equals(unit));
        // Equality compares field values, so two units with no fields set are equal. toString
        // prints those fields as null.
        assertTrue(unit.equals(new PrefetchUnit()));
        assertNotEquals(unit, "PrefetchUnit");
        assertEquals("PrefetchUnit(unitId=null, type=null)", unit.toString());
        assertThrows(NullPointerException.class, unit::hashCode);
    }
}
