/*
 * Marks male as chosen on StartOneActivity by swapping the two gender icons. Male gets its
 * selected drawable and female the shared unselected one, the mirror of FemaleSelectListener.
 */
package startscreen;

import android.view.View;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

public class MaleSelectListener implements View.OnClickListener {
    public MaleSelectListener(StartOneActivity startOneActivity) {
        this.activity = startOneActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.acivMale.setImageResource(R.drawable.ad_ic_male_sel);
        this.activity.acivFemale.setImageResource(R.drawable.ad_ic_male_female_unsel);
    }

    public final StartOneActivity activity;
}
