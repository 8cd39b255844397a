/*
 * Click handler that animates the last-read view's bottom margin from its current value to -45 dp.
 * Each frame of the animation is passed to LastReadFadeListenerE.
 */
package app.stage.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.util.DimenUtils;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class LastReadClickListener2 implements View.OnClickListener {

    public final View lastReadView;

    public LastReadClickListener2(View view) {
        this.lastReadView = view;
    }

    @Override
    public final void onClick(View view) {
        View lastReadView = this.lastReadView;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        int[] values = new int[2];
        Intrinsics.checkNotNullExpressionValue(lastReadView, "llLastRead");
        ViewGroup.LayoutParams layoutParams = lastReadView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginParams = null;
        }
        // Without margin layout params, the animation starts from 0.
        values[0] = marginParams == null ? 0 : marginParams.bottomMargin;
        // Converted to pixels for the screen density; for example, a 16 px margin at density 2
        // animates to -90 px.
        values[1] = DimenUtils.dpToPx(-45.0f);
        ValueAnimator ofInt = ValueAnimator.ofInt(values);
        ofInt.addUpdateListener(new LastReadFadeListenerE(lastReadView));
        ofInt.start();
    }
}
