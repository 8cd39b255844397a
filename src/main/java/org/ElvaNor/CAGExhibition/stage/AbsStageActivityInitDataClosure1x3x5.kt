/*
 * Scroll listener that runs on every scroll event. It first resets the header's vertical offset.
 * Then it either applies the activity's parallax to the first visible row or clears that row's
 * foreground colour.
 */
package org.ElvaNor.CAGExhibition.stage

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R

/**
 * 阶段页面滚动监听
 * 作用为：视察滚动的主要view和子view的位置，实现对应效果
 */

class AbsStageActivityInitDataClosure1x3x5(private val activity: AbsStageActivity) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // The cast throws unless the list uses a LinearLayoutManager.
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val firstVisibleView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
    val stageHeader = layoutManager.headerView()

    // The header is set back to zero offset on each event before any effect is chosen.
    stageHeader?.run { translationY = 0F }

    firstVisibleView?.run {
      activity.verticalHelper.getDecoratedStart(this)
      height
    }

    // Parallax applies only when a first visible row exists and is not the header. Otherwise the
    // header's foreground, if shown, is cleared.
    if (firstVisibleView != stageHeader &&
        firstVisibleView != null) {
      activity.applyParallax(firstVisibleView, layoutManager)
    } else {
      // Colour 0 is fully transparent ARGB, so the foreground view stops tinting the row.
      firstVisibleView?.findViewById<View>(R.id.item_fore_view)?.setBackgroundColor(0)
    }
  }
}
