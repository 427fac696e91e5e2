/*
 * Handles debounced taps on the name-entry screen of StartOneActivity. On the call-to-action view,
 * a non-blank trimmed acetName clears the field and opens the next screen; otherwise an error is
 * set and the field takes focus. The llQureka2, llQureka3 and aivQureka1 views call openQureka.
 */
package startscreen;

import android.text.Editable;
import android.view.View;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import listener.DebouncedClickListener;

import java.util.Objects;

public class NameSubmitClickListener extends DebouncedClickListener
{
    @Override
    public void onDebouncedClick( View view )
    {
        int id_IntValue = view.getId();

        if( id_IntValue == R.id.ad_call_to_action )
        {
            Editable text = activity.acetName.getText();
            Objects.requireNonNull( text );
            // A name of only spaces, such as three blanks, trims to length 0 and is rejected.
            if( text.toString().trim().length() > 0 )
            {
                activity.acetName.setText( "" );
                StartOneActivity.openNextScreen( this.activity );
            }
            else
            {
                activity.acetName.setError( "Please enter your name!" );
                activity.acetName.requestFocus();
            }
        }
        else
        if
        (
                        id_IntValue == R.id.llQureka2
                        ||
                        id_IntValue == R.id.llQureka3
                        ||
                        id_IntValue == R.id.aivQureka1
        )
        {
            activity.openQureka();
        }
    }

    public NameSubmitClickListener( StartOneActivity startOneActivity, long j )
    {
        super( j );
        activity = startOneActivity;
    }

    public final StartOneActivity activity;
}
