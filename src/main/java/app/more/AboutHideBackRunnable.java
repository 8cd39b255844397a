/*
 * Runs two steps in order. It first hands the back view to a helper with the arguments false and
 * 1. It then posts an AboutScrollRunnable to the scroll view, so the saved scroll offset is
 * applied on a later pass of that view's queue rather than inline.
 */
package app.more;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.AboutUsActivity;

public final class AboutHideBackRunnable implements Runnable {
    public final View backView;
    public final AboutUsActivity activity;

    public AboutHideBackRunnable(View backView, AboutUsActivity activity) {
        this.backView = backView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View backView = this.backView;
        AboutUsActivity activity = this.activity;
        i.d.a.c.d0.b(backView, false, 1);
        ((NestedScrollView) activity.findViewById(R.id.scroll_view)).post(new AboutScrollRunnable(activity));
    }
}
