/*
 * Clears the sliding close helper's animating flag. On API level 21 and above, where the window's
 * status bar color can be read and set, it also sets that color to a fixed value when the current
 * color differs.
 */
package app.video;

import android.app.Activity;
import android.os.Build;

import org.ElvaNor.CAGExhibition.video.SlidingCloseHelper;

public final class RestoreStatusBarRunnable implements Runnable {

    public final SlidingCloseHelper slidingCloseHelper;

    public RestoreStatusBarRunnable(SlidingCloseHelper slidingCloseHelper) {
        this.slidingCloseHelper = slidingCloseHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SlidingCloseHelper slidingCloseHelper = this.slidingCloseHelper;
        slidingCloseHelper.animating = false;
        if (Build.VERSION.SDK_INT >= 21) {
            Activity activity = slidingCloseHelper.activity;
            // With a null activity, only the flag is cleared. The color is written only when it
            // differs, which avoids a redundant window update.
            if (activity != null) {
                if (activity.getWindow().getStatusBarColor() != -16777216) {
                    Activity activity2 = slidingCloseHelper.activity;
                    activity2.getWindow().setStatusBarColor(-16777216);
                }
            }
        }
    }
}
