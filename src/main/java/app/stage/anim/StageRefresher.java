/*
 * Runnable that calls the stage activity's updateEqualizerAnimation, the same refresh
 * StageLayoutChangeListener runs on layout, so it can be posted to run later.
 */
package app.stage.anim;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class StageRefresher implements Runnable {

    public final AbsStageActivity activity;

    public StageRefresher(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void run() {
        AbsStageActivity absStageActivity = this.activity;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        absStageActivity.updateEqualizerAnimation();
    }
}
