/*
 * Click handler that opens the sub-stage after the current one. It reads the activity's nextStage
 * and logs an analytics event. It copies the stage's id, title, subtitle, years, title layout and
 * image type into an intent for a new SubStageActivity, then starts that activity and finishes the
 * current one.
 */
package app.stage.anim;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.model.TocModel;
import org.ElvaNor.CAGExhibition.stage.SubStageActivity;

public final class NextSubStageClickListener implements View.OnClickListener {

    public final SubStageActivity activity;

    public NextSubStageClickListener(SubStageActivity subStageActivity) {
        this.activity = subStageActivity;
    }

    @Override
    public final void onClick(View view) {
        SubStageActivity subStageActivity = this.activity;
        int defaultIndex = SubStageActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(subStageActivity, "this$0");
        TocModel.StageListBean.SubStageBean subStageBean = subStageActivity.nextStage;
        // nextStage is null when there is no following stage, and the click then does nothing.
        if (subStageBean != null) {
            AnalyticsReporter.instance.trackEvent("子阶段下一节");
            String id = subStageBean.getId();
            // id, title, subTitle and years must be non-null, or a NullPointerException stops the
            // launch; titleLayout and imageType are put into the intent even when null.
            Intrinsics.checkNotNullExpressionValue(id, "id");
            String title = subStageBean.getTitle();
            Intrinsics.checkNotNullExpressionValue(title, "title");
            String subTitle = subStageBean.getSubTitle();
            Intrinsics.checkNotNullExpressionValue(subTitle, "subTitle");
            String years = subStageBean.getYears();
            Intrinsics.checkNotNullExpressionValue(years, "years");
            String titleLayout = subStageBean.getTitleLayout();
            String imageType = subStageBean.getImageType();
            Intrinsics.checkNotNullParameter(subStageActivity, "context");
            Intrinsics.checkNotNullParameter(id, "stageId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subTitle, "subTitle");
            Intrinsics.checkNotNullParameter(years, "years");
            Intent intent = new Intent(subStageActivity, SubStageActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            intent.putExtra("subTitle", subTitle);
            intent.putExtra("years", years);
            intent.putExtra("titleLayout", titleLayout);
            intent.putExtra("imageType", imageType);
            subStageActivity.startActivity(intent);
            // Finishing after starting replaces the current sub-stage, so back does not return to
            // it.
            subStageActivity.finish();
        }
    }
}
