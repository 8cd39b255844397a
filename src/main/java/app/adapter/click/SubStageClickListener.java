/*
 * Opens the sub-stage screen for a tapped list item, after first logging an analytics event that
 * carries the item's title.
 */
package app.adapter.click;

import android.content.Context;
import android.view.View;

import kotlin.Pair;

import org.ElvaNor.CAGExhibition.model.SubStageModel;
import org.ElvaNor.CAGExhibition.stage.SubStageActivity;

import app.analytics.AnalyticsReporter;

public final class SubStageClickListener implements View.OnClickListener {
    public final SubStageModel.ListBean item;
    public final View view;

    @Override
    public final void onClick(View v) {
        AnalyticsReporter.INSTANCE.trackEvent("子阶段点击", new Pair<>("名称", item.getTitle()));
        Context context = view.getContext();
        // The context comes from the view captured when the listener was built, not from the
        // clicked view v. The six item fields are passed through unchanged.
        SubStageActivity.start(context, item.getStageId(), item.getTitle(), item.getSubTitle(), item.getYears(), item.getTitleLayout(), item.getImageType());
    }

    public SubStageClickListener(SubStageModel.ListBean item, View view) {
        this.item = item;
        this.view = view;
    }
}
