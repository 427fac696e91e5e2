/*
 * Routes debounced taps on a StartOneActivity. The call-to-action view opens the next screen, the
 * llQureka2, llQureka3 and aivQureka1 views call openQureka, and any other id does nothing.
 */
package startscreen;

import android.view.View;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import listener.DebouncedClickListener;

public class ActionClickListener extends DebouncedClickListener {
    public final StartOneActivity activity;

    /**
     * j is passed straight to the DebouncedClickListener constructor. The activity is kept for
     * both click branches.
     */
    public ActionClickListener(StartOneActivity startOneActivity, long j) {
        super(j);
        this.activity = startOneActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        int id_IntValue = view.getId();
        if (id_IntValue != R.id.ad_call_to_action) {
            if (id_IntValue == R.id.llQureka2
             || id_IntValue == R.id.llQureka3
             || id_IntValue == R.id.aivQureka1
            )
            {
                this.activity.openQureka();
            }
        } else {
            StartOneActivity.openNextScreen(this.activity);
        }
    }

}
