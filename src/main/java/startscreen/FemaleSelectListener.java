/*
 * Marks female as chosen on StartOneActivity by swapping the two gender icons. Female gets its
 * selected drawable and male the shared unselected one, the mirror of MaleSelectListener.
 */
package startscreen;

import android.view.View;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

public class FemaleSelectListener implements View.OnClickListener {
    public FemaleSelectListener(StartOneActivity startOneActivity) {
        this.activity = startOneActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.acivMale.setImageResource(R.drawable.ad_ic_male_female_unsel);
        this.activity.acivFemale.setImageResource(R.drawable.ad_ic_female_sel);
    }

    public final StartOneActivity activity;
}
