/*
 * When the splash reports it has finished, calls proceed on the activity's splashInstance. It
 * holds no state besides the activity.
 */
package startscreen;

import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;
import com.bridalio.castotv.mobileapp.adservice.service.SplashSingleInstance;

public final class SplashFinishedCallback implements SplashSingleInstance.Callback {
    public final StartOneActivity activity;

    @Override
    public final void onSplashFinished() {
        this.activity.splashInstance.proceed();
    }

    public SplashFinishedCallback(StartOneActivity startOneActivity) {
        this.activity = startOneActivity;
    }
}
