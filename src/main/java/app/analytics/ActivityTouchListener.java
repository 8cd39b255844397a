/*
 * Hides the soft keyboard of the given activity whenever the attached view is touched. It returns
 * false, so the touch is not consumed and the view's normal handling still runs.
 */
package app.analytics;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final Activity activity;

    public ActivityTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideSoftInput(this.activity);
        return false;
    }
}
