/*
 * Clears the sliding close helper's animating flag. SlidingCloseRunnable uses this as the end
 * action of the animation that returns the content to its resting position.
 */
package app.video;

import org.ElvaNor.CAGExhibition.video.SlidingCloseHelper;

public final class ResetClosingRunnable implements Runnable {

    public final SlidingCloseHelper slidingCloseHelper;

    public ResetClosingRunnable(SlidingCloseHelper slidingCloseHelper) {
        this.slidingCloseHelper = slidingCloseHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SlidingCloseHelper slidingCloseHelper = this.slidingCloseHelper;
        slidingCloseHelper.animating = false;
    }
}
