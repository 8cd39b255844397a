/*
 * A CoordinatorLayout behaviour that moves the attached view down in proportion to how far an
 * AppBarLayout has scrolled off the top.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BottomScrollBehavior extends CoordinatorLayout.Behavior<View> {
    public BottomScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        // The offset is the fraction of the app bar scrolled away times the view's own height.
        // Example: app bar 200 tall at top -50 and a view 56 tall give 50 * 56 / 200 = 14.
        view.setTranslationY((((float) (Math.abs(dependency.getTop()) * view.getHeight())) * 1.0f) / ((float) dependency.getHeight()));
        return true;
    }
}
