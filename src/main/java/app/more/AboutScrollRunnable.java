/*
 * Moves the About Us NestedScrollView to the activity's scrollPosition. That value is read when
 * run executes, not when the runnable is built, so it takes whatever value is current once
 * AboutHideBackRunnable's post comes due.
 */
package app.more;

import androidx.core.widget.NestedScrollView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.AboutUsActivity;

public final class AboutScrollRunnable implements Runnable {
    public final AboutUsActivity activity;

    public AboutScrollRunnable(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AboutUsActivity activity = this.activity;
        ((NestedScrollView) activity.findViewById(R.id.scroll_view)).setScrollY(activity.scrollPosition);
    }
}
