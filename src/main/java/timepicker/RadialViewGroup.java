package timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.bridalio.castotv.mobileapp.R;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.Objects;

/**
 * Ein {@link ConstraintLayout}, das alle untergeordneten Elemente kreisförmig um sich selbst herum anordnet, mit einem Radius <code>radius</code>.
 */
public class RadialViewGroup extends ConstraintLayout
{
    /**
     * Radius des Kreises in Pixeln.
     */
    public int radius;

    /**
     * Hintergrund der gruppierten Ansichten.
     */
    public MaterialShapeDrawable shapeDrawable;

    /**
     * Runnable, das die untergeordneten Elemente neu anordnet.
     */
    public final Runnable updateRunnable;


    /**
     * Inflates the shared layout, gives the group a rounded white background and reads the radius
     * attribute.
     */
    public RadialViewGroup
            (
                    Context aContext,

                    AttributeSet attrs,

                    int defStyleAttr
            )
    {
        super( aContext, attrs, defStyleAttr );

        // The inflated children are added through addView, which assigns missing ids.
        LayoutInflater.from( aContext ).inflate
                (
                        R.layout.material_radial_view_group, /* inflate in */ this
                );

        // Alle vier Ecken des Hintergrunds erhalten dieselbe Eckgröße 0.5
        this.shapeDrawable = new MaterialShapeDrawable();
        RelativeCornerSize cornerSize = new RelativeCornerSize( /* relPercent = */ 0.5f );
        ShapeAppearanceModel shapeModel = this.shapeDrawable.getShapeAppearanceModel();
        Objects.requireNonNull( shapeModel );
        ShapeAppearanceModel.Builder shapeModelBuilder = new ShapeAppearanceModel.Builder( shapeModel );
        shapeModelBuilder.setTopLeftCornerSize( cornerSize );
        shapeModelBuilder.setTopRightCornerSize( cornerSize );
        shapeModelBuilder.setBottomRightCornerSize( cornerSize );
        shapeModelBuilder.setBottomLeftCornerSize( cornerSize );
        this.shapeDrawable.setShapeAppearanceModel( shapeModelBuilder.build() );
        // Without invalidating, the new corners would show only after some unrelated redraw.
        this.shapeDrawable.invalidateSelf();
        this.shapeDrawable.setFillColor( /* fillColor =  { -1 } */ ColorStateList.valueOf
                (
                        Color.WHITE
                ) );

        // Attach a background to this view.
        ViewCompat.setBackground
                (
                        /* this = */ this, /* background = */ shapeDrawable
                );

        TypedArray array = aContext.obtainStyledAttributes( attrs, R.styleable.RadialViewGroup, defStyleAttr, 0 );
        // Without the attribute the radius is 0, which places every child on the center.
        this.radius = array.getDimensionPixelSize( 0, 0 );
        // The styled array is recycled once read, as the framework requires.
        array.recycle();
    }

    @Override
    public void onFinishInflate()
    {
        // Finish the inflation of a layout resource.
        super.onFinishInflate();

        // Inflated children are placed here, because before attachment addView has no handler to
        // post to.
        this.rearrangeChildren();
    }

    // Ordnet die untergeordneten Elemente gleichmäßig auf dem Kreis um R.id.circle_center an.
    public void rearrangeChildren()
    {
        // skippedCount starts at 1 to leave out the center view from the count.
        int childCount = this.getChildCount();
        // Das Zentrum und alle mit "skip" markierten Elemente werden nicht verteilt
        int skippedCount = 1;

        for( int j = 0 ; j < childCount ; j++ )
        {
            if( "skip".equals( this.getChildAt( j ).getTag() ) )
            {
                skippedCount++;
            }
        }

        // The set is copied from the current children so their other constraints are kept.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone( this );
        float degrees = 0f;
        for( int i = 0 ; i < childCount ; i++ )
        {
            View child = this.getChildAt( i );

            if
            (
                    child.getId() == R.id.circle_center
                            ||
                            "skip".equals( child.getTag() )
            )
            {
                continue;
            }

            int id = child.getId();
            int r = this.radius;

            // Children without an entry get a new one before their circle constraint is set.
            // Every child is tied to the center at the same radius and differs only by angle.
            constraints.constrainCircle( id, R.id.circle_center, r, degrees );

            // Example: 8 children, center plus one skipped, gives 360 / 6 = 60 degrees, so angles
            // 0 to 300. Float division keeps uneven steps such as 360 / 7.
            degrees += 360F / ( childCount - skippedCount );
        }
        constraints.applyTo( this );
        // Clearing the stored set leaves no set to be applied again over the one just applied.
        this.setConstraintSet( null );
        this.requestLayout();
    }

    @Override
    public void addView
            (
                    android.view.View child,
                    int index,
                    android.view.ViewGroup.LayoutParams aLayoutParams
            )
    {
        // Adds a child view.
        super.addView( child, index, aLayoutParams );

        // Constraints are keyed by id, so every child needs one.
        if( child.getId() == View.NO_ID )
        {
            child.setId( ViewCompat.generateViewId() );
        }

        Handler handler = this.getHandler();

        // Removing before posting merges several additions in one pass into a single
        // rearrangement.
        if( null != handler )
        {
            // Remove any pending posts of "Runnable" that are in the message queue.
            handler.removeCallbacks( this.updateRunnable );

            // Causes the updateRunnable to be added to the message queue.
            // The runnable will be run on the thread to which this handler is attached.
            handler.post( this.updateRunnable );
        }
    }

    @Override
    public void onViewRemoved( View view )
    {
        super.onViewRemoved( view );
        // Removals are merged the same way, so the remaining children close the gap.
        Handler handler = this.getHandler();
        if( null != handler )
        {
            handler.removeCallbacks( updateRunnable );
            handler.post( updateRunnable );
        }
    }

    @Override
    public void setBackgroundColor( int color )
    {
        // The color goes into the shape's fill, so the rounded background is kept.
        this.shapeDrawable.setFillColor( ColorStateList.valueOf( color ) );
    }

    public RadialViewGroup( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    {
        // Instance initializers run before the constructor body, so the runnable exists before
        // inflation calls addView.
        this.updateRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                RadialViewGroup.this.rearrangeChildren();
            }
        };
    }
}
