/*
 * Layout change listener that recomputes the sub-stage activity's next-stage translation after
 * each layout pass of the watched view, without checking whether the bounds moved.
 */
package app.stage.anim;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.SubStageActivity;

public final class SubStageLayoutChangeListener implements View.OnLayoutChangeListener {

    public final SubStageActivity activity;

    public SubStageLayoutChangeListener(SubStageActivity subStageActivity) {
        this.activity = subStageActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SubStageActivity subStageActivity = this.activity;
        int defaultIndex = SubStageActivity.defaultIndex;
        // A null activity reference throws here, before the update runs.
        Intrinsics.checkNotNullParameter(subStageActivity, "this$0");
        subStageActivity.updateNextStageTranslation();
    }
}
