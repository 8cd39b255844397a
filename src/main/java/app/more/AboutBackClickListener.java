/*
 * Closes the About Us screen by calling finish on the activity directly, instead of routing the
 * tap through onBackPressed.
 */
package app.more;

import android.view.View;

import org.ElvaNor.CAGExhibition.more.AboutUsActivity;

public final class AboutBackClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutBackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutUsActivity activity = this.activity;
        activity.finish();
    }
}
