package app.stage.anim

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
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

/**
 * The exit zoom of StageActivity.finish, with its own names: copies of the header's views (image,
 * mask, title, year) go back from the content area (toRect) to the banner (fromRect) as the value
 * runs from scaleStart to scaleEnd; refTextView is the banner's label the title lands on,
 * nowTextViewY its distance to the title, imageTranslationY the image's top in the content area.
 * (rootLayout is the StageAnimLayout fl_content; typed as its base so this differs from the
 * constructor.)
 */
fun StageZoomAnimator(
  scaleStart: Float,
  scaleEnd: Float,
  rootLayout: FrameLayout,
  loadingLayout: LoadingLayout,
  copyImageView: StageImageView,
  maskImageView: View,
  copyTitleTextView: TextView,
  copyShareTextView: TextView,
  refTextView: TextView?,
  fromRect: Rect,
  toRect: Rect,
  shareAttr: ShareAttrs,
  nowTextViewY: Int,
  holderHeight: Int,
  imageTranslationY: Int
) = StageZoomAnimator(
  scaleStart, scaleEnd, rootLayout as StageAnimLayout, loadingLayout, copyImageView, maskImageView, copyTitleTextView,
  copyShareTextView, refTextView, fromRect, toRect, shareAttr, nowTextViewY, holderHeight, imageTranslationY
)
