package app.stage.anim

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import org.ElvaNor.CAGExhibition.stage.ShareAttrs
import org.ElvaNor.CAGExhibition.stage.StageAnimLayout
import org.ElvaNor.CAGExhibition.stage.StageImageView
import org.ElvaNor.CAGExhibition.view.LoadingLayout

/**
 * A float animator from start to end that drives every enter view through a single
 * StageExpandUpdater.
 */
class StageZoomAnimator(
  start: Float,
  end: Float,
  stageAnimLayout: StageAnimLayout,
  loadingLayout: LoadingLayout,
  stageImageView: StageImageView,
  mask: View,
  title: TextView,
  year: TextView,
  lastRead: TextView?,
  startBound: Rect,
  endBound: Rect,
  shareAttrs: ShareAttrs,
  lastReadDestToTitle: Int,
  parentHeight: Int,
  targetMargin: Int
) : ValueAnimator() {

  init {
    // The range is set before the updater is added, so the first update already has both values.
    setFloatValues(start, end)
    addUpdateListener(StageExpandUpdater(
      stageAnimLayout, loadingLayout, shareAttrs, parentHeight, targetMargin,
      stageImageView, mask, title, year,
      lastRead, startBound, endBound, lastReadDestToTitle
    ))
  }
}
