/*
 * Calls openQureka on StartOneActivity for any debounced tap, whatever view fired it. j goes
 * straight to DebouncedClickListener.
 */
package startscreen;

import android.view.View;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import listener.DebouncedClickListener;

public class TimedClickListener extends DebouncedClickListener
{
    @Override
    public void onDebouncedClick( View view )
    {
        activity.openQureka(  );
    }

    public TimedClickListener( StartOneActivity startOneActivity, long j ) {
        super( j );
        this.activity = startOneActivity;
     }
    public final StartOneActivity activity;
}
