/*
 * Decides, when a drag gesture ends, whether the content slides out and closes the activity or
 * springs back. It acts only on two action codes of the captured event, and only while the
 * helper's flinging flag is still false.
 */
package app.video;

import android.view.MotionEvent;

import com.blankj.utilcode.util.ScreenUtils;

import org.ElvaNor.CAGExhibition.video.SlidingCloseHelper;

public final class SlidingCloseRunnable implements Runnable {
    public final MotionEvent motionEvent;
    public final SlidingCloseHelper slidingCloseHelper;

    public SlidingCloseRunnable(MotionEvent motionEvent, SlidingCloseHelper slidingCloseHelper) {
        this.motionEvent = motionEvent;
        this.slidingCloseHelper = slidingCloseHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MotionEvent motionEvent = this.motionEvent;
        SlidingCloseHelper slidingCloseHelper = this.slidingCloseHelper;
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            if (!slidingCloseHelper.flinging) {
                slidingCloseHelper.flinging = true;
                slidingCloseHelper.animating = true;
                // The threshold is a quarter of the screen height, using integer division. At 2000
                // px the threshold is 500, so a translation of 600 closes the activity. A
                // translation of 400 animates back to 0 over 300 ms and clears animating when
                // done.
                if (slidingCloseHelper.contentView.getTranslationY() > ScreenUtils.getScreenHeight() / 4) {
                    slidingCloseHelper.slideOutAndClose();
                    return;
                }
                slidingCloseHelper.contentView.animate().translationY(0.0f).setDuration(300L).setInterpolator(slidingCloseHelper.getInterpolator()).withEndAction(new ResetClosingRunnable(slidingCloseHelper)).start();
            }
        }
    }
}
