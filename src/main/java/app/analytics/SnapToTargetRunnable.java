package app.analytics;

import com.blankj.utilcode.util.ReflectUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

public final class SnapToTargetRunnable implements Runnable {

    public final GravitySnapHelper gravitySnapHelper;

    public SnapToTargetRunnable(GravitySnapHelper gravitySnapHelper) {
        this.gravitySnapHelper = gravitySnapHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Posted as a runnable so the snap runs after layout, when child views exist to snap to.
        GravitySnapHelper gravitySnapHelper = this.gravitySnapHelper;
        // The snap method is not public, so it is called by reflection; failures are ignored.
        try {
            // Any reflection failure, such as a renamed method, is silently ignored, so the snap
            // is simply skipped.
            ReflectUtils.reflect(gravitySnapHelper).method("snapToTargetExistingView");
        } catch (Exception unused) {
        }
    }
}
