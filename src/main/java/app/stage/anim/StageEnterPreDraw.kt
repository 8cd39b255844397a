/*
 * Starts the stage screen's enter zoom once the list is laid out. The start rectangle is the
 * shared element's screen box; the end rectangle is all of fl_content. The first item's image,
 * mask, title and year are cloned into fl_content, and the title's distance from the main
 * carousel's last-read label is measured. A 600 ms StageZoomAnimator then runs from 0 to 1; its
 * end listener removes the clones, and the animator is stored on the activity.
 */
package app.stage.anim

import com.blankj.utilcode.util.BarUtils
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wangpeiyuan.cycleviewpager2.CycleViewPager2
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.stage.StageActivity
import org.ElvaNor.CAGExhibition.stage.StageAnimLayout
import org.ElvaNor.CAGExhibition.stage.StageImageView
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class StageEnterPreDraw(private val stage: StageActivity) : ViewTreeObserver.OnPreDrawListener {

  override fun onPreDraw(): Boolean {
    // It unregisters first, so it runs once. It stays unregistered even when item 0 or shareAttrs
    // is missing, and those cases just let drawing proceed.
    stage.findViewById<RecyclerView>(R.id.rv_list).viewTreeObserver.removeOnPreDrawListener(this)
    val layoutManager = stage.findViewById<RecyclerView>(R.id.rv_list).layoutManager
    val holder = layoutManager?.findViewByPosition(0) ?: return true
    val shareAttrs = stage.shareAttrs ?: return true
    // The top is moved from screen coordinates into the content area. With screenY 300 and a 60 px
    // status bar, the top is 240.
    val statusBarHeight = BarUtils.getStatusBarHeight()

    // Bounds for the animation
    val startBound = Rect(
      shareAttrs.screenX,
      shareAttrs.screenY - statusBarHeight,
      shareAttrs.screenX + shareAttrs.width,
      shareAttrs.screenY - statusBarHeight + shareAttrs.height
    )
    val endBound = Rect(
      0,
      0,
      stage.findViewById<StageAnimLayout>(R.id.fl_content).width,
      stage.findViewById<StageAnimLayout>(R.id.fl_content).height
    )

    // Stage visual elements in its holder
    val stageImageView = holder.findViewById<StageImageView>(shareAttrs.id)
    val stageTitle = holder.findViewById<TextView>(R.id.tv_stage_title)
    val stageYear = holder.findViewById<TextView>(R.id.tv_stage_year)
    val mask = holder.findViewById<View>(R.id.mask)
    val loc = IntArray(2)
    stageImageView.getLocationOnScreen(loc)
    val height = holder.height

    // Stage visual elements in the animation layout
    val cloneStageImageView = stage.cloneImage(stageImageView, true, 0f)
    val cloneTitle = stage.cloneText(stageTitle, false)
    val cloneYear = stage.cloneText(stageYear, true)
    val cloneMask = stage.cloneView(mask, true, 0f)

    // Place the clones to the animation layout
    val contentLayout = stage.findViewById<StageAnimLayout>(R.id.fl_content)
    // Indices 1 to 4 keep the existing child 0 beneath the clones and fix their stacking order.
    contentLayout.addView(cloneStageImageView, 1)
    contentLayout.addView(cloneMask, 2)
    contentLayout.addView(cloneTitle, 3)
    contentLayout.addView(cloneYear, 4)

    // Find where the last read position is
    var dest = 0
    var lastRead: TextView? = null
    val main = App.instance.findMainActivity()
    if (main != null) {
      val cvp2 = main.findViewById<CycleViewPager2>(R.id.carousel)
      if (cvp2 != null) {
        // This assumes ViewPager2's first child is its RecyclerView, so the cast throws otherwise.
        val carouselRecyclerView = cvp2.viewPager2.getChildAt(0) as RecyclerView
        val itemView = carouselRecyclerView.layoutManager?.findViewByPosition(cvp2.viewPager2.currentItem)
        lastRead = itemView?.findViewById(R.id.tv_continue)
        if (lastRead != null) {
          val from = IntArray(2)
          val to = IntArray(2)
          lastRead.getLocationOnScreen(from)
          stageTitle.getLocationOnScreen(to)
          // This is the title's screen Y minus the label's. For example, 500 − 1400 gives −900.
          // dest stays 0 when the main activity, carousel or label is absent.
          dest = to[1] - from[1]
        }
      }
    }

    val loadLayout = stage.findViewById<StageAnimLayout>(R.id.fl_content)
    val progressLayout = stage.findViewById<LoadingLayout>(R.id.loading_layout)

    // Animation
    val enterAnimator = StageZoomAnimator(
      0f, 1f, loadLayout, progressLayout, cloneStageImageView, cloneMask,
      cloneTitle, cloneYear, lastRead, startBound, endBound, shareAttrs, dest, height, 0
    )

    // Set interpolator and duration
    enterAnimator.interpolator = OvershootInterpolator(1f)
    enterAnimator.duration = 600L

    // Remove clones when animation end
    enterAnimator.addListener(
      StageEnterEndListener(stage, lastRead, cloneStageImageView, cloneMask, cloneTitle, cloneYear)
    )

    // After animation set, start it
    enterAnimator.start()
    stage.enterAnimator = enterAnimator
    // Returning false cancels this frame, so the first frame drawn already has the animation
    // running.
    return false
  }
}
