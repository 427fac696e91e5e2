// Stand-in for the ad network's SDK (an ad service, not rebuilt here). It reaches no ad server and never
// fills: every request answers NO_FILL at once.
package adnetwork;

import android.content.Context;
import android.view.View;

import ads.AdErrorCode;
import ads.PrefetchUnit;

public final class AdLoader {
    public interface Listener {
        void onAdLoaded(View ad);

        void onAdFailed(AdErrorCode code);
    }

    public static void load(Context context, PrefetchUnit.PrefetchUnitType type, Listener listener) {
        listener.onAdFailed(AdErrorCode.NO_FILL);
    }
}
