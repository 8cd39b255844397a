/*
 * Runnable that calls the sub-stage activity's updateNextStageTranslation, the same work
 * SubStageLayoutChangeListener does on layout, so it can be posted to run later.
 */
package app.stage.anim;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.SubStageActivity;

public final class SubStageRefresher implements Runnable {

    public final SubStageActivity activity;

    public SubStageRefresher(SubStageActivity subStageActivity) {
        this.activity = subStageActivity;
    }

    @Override
    public final void run() {
        SubStageActivity subStageActivity = this.activity;
        int defaultIndex = SubStageActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(subStageActivity, "this$0");
        subStageActivity.updateNextStageTranslation();
    }
}
