/*
 * CoordinatorLayout behavior that keeps its view just below any AppBarLayout. It declares a
 * dependency on the app bar and brings the view in front of its siblings. Each time the bar moves,
 * it sets the view's translation to the bar's bottom edge.
 */
package org.ElvaNor.CAGExhibition.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class TbShadowBehavior extends CoordinatorLayout.Behavior<View> {
    public TbShadowBehavior() {
        super();
    }

    public TbShadowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            child.bringToFront();
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // For example, an app bar at y = -40 with height 160 puts the view at translationY
            // 120.
            child.setTranslationY(dependency.getY() + dependency.getHeight());
            return true;
        }
        return false;
    }
}
