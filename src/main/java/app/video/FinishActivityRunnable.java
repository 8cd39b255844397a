/*
 * Ends a sliding close: clears the helper's animating flag, turns off the window transition and
 * finishes the helper's activity. Each activity call is skipped when the activity is null.
 */
package app.video;

import android.app.Activity;

import org.ElvaNor.CAGExhibition.video.SlidingCloseHelper;

public final class FinishActivityRunnable implements Runnable {
    public final SlidingCloseHelper slidingCloseHelper;

    public FinishActivityRunnable(SlidingCloseHelper slidingCloseHelper) {
        this.slidingCloseHelper = slidingCloseHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SlidingCloseHelper slidingCloseHelper = this.slidingCloseHelper;
        slidingCloseHelper.animating = false;
        Activity activity = slidingCloseHelper.activity;
        if (activity != null) {
            // Zero resource ids ask for no enter or exit animation on this transition.
            activity.overridePendingTransition(0, 0);
        }
        Activity activity2 = slidingCloseHelper.activity;
        if (activity2 != null) {
            activity2.finish();
        }
    }
}
