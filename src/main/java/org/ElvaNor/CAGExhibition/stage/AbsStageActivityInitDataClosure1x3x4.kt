/*
 * Click handler for sharing that logs an analytics event with the current stage title, then shares
 * the stage's share text when there is one.
 */
package org.ElvaNor.CAGExhibition.stage

import android.view.View
import app.analytics.AnalyticsReporter
import java.util.concurrent.atomic.AtomicReference
import org.ElvaNor.CAGExhibition.model.StageModel

/**
 * 分享点击监听
 */

class AbsStageActivityInitDataClosure1x3x4(private val stageModel: AtomicReference<StageModel?>) : (View) -> Unit {

  override fun invoke(view: View) {
    // Both reads use !!, so the reference must already hold a stage model when the click arrives;
    // a null share is just skipped.
    AnalyticsReporter.instance.trackEvent("分享_阶段", "名称" to stageModel.get()!!.title)
    stageModel.get()!!.share?.let {
      shareText(it)
    }
  }
}
