/*
 * Layout change listener that calls the stage activity's updateEqualizerAnimation after every
 * layout of the watched view. This includes passes where the bounds stayed the same, because old
 * and new bounds are never compared.
 */
package app.stage.anim;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class StageLayoutChangeListener implements View.OnLayoutChangeListener {

    public final AbsStageActivity activity;

    public StageLayoutChangeListener(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AbsStageActivity absStageActivity = this.activity;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        absStageActivity.updateEqualizerAnimation();
    }
}
