/*
 * Vertical layout manager for stage pages whose smooth scrolls put the target item at the top
 * edge, or that item's comment area when pendingTopSnap is set. Callers set the flag before
 * smoothScrollToPosition; the scroller reads and clears it while computing the distance, and the
 * idle listener clears it if the scroll ends first. Focus requests from children never scroll the
 * list.
 */
package org.ElvaNor.CAGExhibition.stage

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R

class StageLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    var pendingTopSnap = false

    private val idleScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (pendingTopSnap) {
                    pendingTopSnap = false
                }
            }
        }
    }

    /**
     * Removing before adding keeps a single registration when the list is detached and attached
     * again.
     */
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        view?.removeOnScrollListener(idleScrollListener)
        view?.addOnScrollListener(idleScrollListener)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val context = recyclerView.context
        val linearSmoothScroller: RecyclerView.SmoothScroller = TopSnappedSmoothScroller(context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Returning true reports the request as handled, so RecyclerView skips scrolling to the
     * focused child.
     */
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        // 屏蔽子 View 获取焦点时的默认滚动
        return true
    }

    private inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@StageLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at 480 dpi this is about 0.021 ms, so a 1000 px scroll takes
            // roughly 21 ms.
            return 10f / displayMetrics.densityDpi
        }

        override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
            val layoutManager = layoutManager
            return if (layoutManager == null || !layoutManager.canScrollVertically()) {
                0
            } else {
                val params = view.layoutParams as RecyclerView.LayoutParams
                // Bounds include margins; with SNAP_TO_START calculateDtToFit returns start minus
                // top, so top 600 with paddingTop 0 gives -600 and the item moves to the top edge.
                var top: Int = layoutManager.getDecoratedTop(view) - params.topMargin
                val bottom: Int = layoutManager.getDecoratedBottom(view) + params.bottomMargin
                val start = layoutManager.paddingTop
                val end = layoutManager.height - layoutManager.paddingBottom

                if (pendingTopSnap) {
                    // The comment area's top is relative to its own parent: an area 400 px into
                    // the item makes the result -1000, landing that area at the top. If the view
                    // is absent the item top is used, and the flag is cleared either way.
                    view.findViewById<View>(R.id.fl_comment_area)?.apply { top += this.top }
                    pendingTopSnap = false
                }

                calculateDtToFit(top, bottom, start, end, snapPreference)
            }
        }
    }
}
