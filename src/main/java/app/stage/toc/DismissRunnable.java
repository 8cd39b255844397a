/*
 * Runnable that dismisses the StageTocFragment it holds, through FullScreenFragment's dismiss,
 * only when run, so the dismissal can be posted and carried out later.
 */
package app.stage.toc;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.base.FullScreenFragment;
import org.ElvaNor.CAGExhibition.home.StageTocFragment;

public final class DismissRunnable implements Runnable {
    public final StageTocFragment fragment;
    @Override public final void run() {
        final FullScreenFragment stageTocFragment = this.fragment;
        final int defaultIndex = StageTocFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(stageTocFragment, "this$0");
        stageTocFragment.dismiss();
    }
    public DismissRunnable(StageTocFragment stageTocFragment) {
        fragment = stageTocFragment;
    }
}
