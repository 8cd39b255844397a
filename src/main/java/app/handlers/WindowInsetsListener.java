package app.handlers;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.App;

import app.util.StatusBarUtils;

/**
 * OnApplyWindowInsetsListener installed by App for an activity
 * Records the bottom system window inset and the height left for content
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
public final Activity activity;
public final App app;

public WindowInsetsListener(Activity activity, App app) {
    this.activity = activity;
    this.app = app;
}

@Override
public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    Intrinsics.checkNotNullParameter(activity, "$activity");
    Intrinsics.checkNotNullParameter(app, "this$0");

    // Insets are only recorded while the window check reports no height
    boolean isEdgeToEdge = (int) com.blankj.utilcode.util.ReflectUtils.reflect(com.blankj.utilcode.util.KeyboardUtils.class)
            .method("getDecorViewInvisibleHeight", activity.getWindow()).get() > 0;

    if (!isEdgeToEdge) {
        int newBottomInset = windowInsets.getSystemWindowInsetBottom();
        app.navBarHeight = newBottomInset;

        // A non-zero bottom inset also updates the cached available height
        if (newBottomInset != 0) {
            app.cachedHeight = StatusBarUtils.getRealScreenHeight() - StatusBarUtils.getStatusBarHeight() - app.navBarHeight;
        }
    }

    return view.onApplyWindowInsets(windowInsets);
}
}
