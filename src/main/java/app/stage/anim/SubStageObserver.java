/*
 * LiveData observer that, on each change, finds the stage after the current one and shows or hides
 * the next view to match. The observed Boolean is never read; a change only triggers the lookup.
 * The lookup runs only once the app's MainActivity holds a toc model, and its result is stored in
 * nextStage, which NextSubStageClickListener reads.
 */
package app.stage.anim;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.App;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.stage.SubStageActivity;

public final class SubStageObserver implements Observer {

    public final SubStageActivity activity;
    public final AppCompatTextView nextView;

    public SubStageObserver(SubStageActivity subStageActivity, AppCompatTextView appCompatTextView) {
        this.activity = subStageActivity;
        this.nextView = appCompatTextView;
    }

    @Override
    public final void onChanged(Object obj) {
        SubStageActivity subStageActivity = this.activity;
        AppCompatTextView appCompatTextView = this.nextView;
        Boolean bool = (Boolean) obj;
        int defaultIndex = SubStageActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(subStageActivity, "this$0");
        App.Companion companion = App.Companion;
        MainActivity mainActivity = App.getInstance().findMainActivity();
        // Without a MainActivity or a toc, nextStage and the view's visibility stay as they were.
        if ((mainActivity == null ? null : mainActivity.toc) != null) {
            subStageActivity.nextStage = subStageActivity.findNextStage();
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "");
            // VISIBLE when a next stage exists, otherwise GONE, so a hidden view also takes no
            // layout space.
            appCompatTextView.setVisibility(subStageActivity.nextStage != null ? View.VISIBLE : View.GONE);
        }
    }
}
