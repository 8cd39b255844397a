/*
 * Switches an activity's window between a fullscreen and a normal look. enterFullscreen sets
 * system UI visibility flags on the decor view, changes the visibility of each view given at
 * construction and replaces the window background. exitFullscreen applies the opposite set of
 * values. The other public methods only forward to these two.
 */
package app.analytics;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class ActivityFullscreenHelper {
    public Activity activity;
    public View[] views;

    public ActivityFullscreenHelper(Activity activity, View... viewArr) {
        this.activity = activity;
        this.views = viewArr;
    }

    public void enterFullscreen() {
        this.activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        View[] viewArr = this.views;
        // Each view is invalidated after its visibility changes so that it redraws; an empty views
        // array just skips the loop.
        for (View view : viewArr) {
            view.setVisibility(8);
            view.invalidate();
        }
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
    }

    /** Names some callers use: [a] and [enterFullScreen] enter fullscreen, [b] leaves it. */
    public void a() {
        enterFullscreen();
    }

    public void b() {
        exitFullscreen();
    }

    public void enterFullScreen() {
        enterFullscreen();
    }

    public void exitFullscreen() {
        this.activity.getWindow().getDecorView().setSystemUiVisibility(256);
        View[] viewArr = this.views;
        for (View view : viewArr) {
            view.setVisibility(0);
            view.invalidate();
        }
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
    }
}
