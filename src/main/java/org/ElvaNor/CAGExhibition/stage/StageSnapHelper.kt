/*
 * Snap helper for a vertical list that, after a fling in a set velocity range, snaps the first
 * child whose top lies just below the list's top edge up to that edge. findTargetSnapPosition
 * opens the window by setting shouldSnap. The scroll listener then checks children each frame,
 * stops the fling when one enters the zone and triggers SnapHelper's snap, which calls
 * findSnapView and then calculateDistanceToFinalSnap. snapDistance carries the child's offset
 * between those two calls, and calculateDistanceToFinalSnap closes the window.
 */
package org.ElvaNor.CAGExhibition.stage

import com.blankj.utilcode.util.BarUtils
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.blankj.utilcode.util.ReflectUtils

class StageSnapHelper : SnapHelper() {
    private var cachedHelper: OrientationHelper? = null
    private var snapDistance: Int = 0
    /**
     * The zone is a decorated start strictly between 0 and this height; with 168 px, a child at
     * 120 qualifies and moves up 120 px, while 0 or 200 do not.
     */
    private val snapThreshold = BarUtils.getActionBarHeight()
    private var shouldSnap = false

    /**
     * Reuses the cached helper until a different layout manager is passed.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        cachedHelper?.let {
            if (it.layoutManager == layoutManager) {
                return it
            }
        }

        cachedHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return cachedHelper!!
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager ?: return
                if (shouldSnap) {
                    val children = layoutManager.childCount
                    if (children > 0) {
                        var i = 0
                        do {
                            val child = layoutManager.getChildAt(i)
                            snapDistance = getVerticalHelper(layoutManager).getDecoratedStart(child)
                            if (snapDistance > 0 && snapDistance < snapThreshold) {
                                // The fling is stopped before snapping so it cannot carry the
                                // child out of the zone; the loop still goes on through the
                                // remaining children.
                                recyclerView.stopScroll()
                                // 通过反射调用 SnapHelper 的 snapToTargetExistingView
                                ReflectUtils.reflect(this@StageSnapHelper).method("snapToTargetExistingView")
                            }
                            i++
                        } while (i < children)
                    }
                }
            }
        })
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // Only a vertical distance is returned, taken from the last findSnapView match; clearing
        // shouldSnap stops the scroll listener from snapping again.
        shouldSnap = false
        return intArrayOf(0, snapDistance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val children = layoutManager.childCount
        if (children > 0) {
            for (i in 0 until children) {
                val child = layoutManager.getChildAt(i)
                // Overwritten for every child checked, so it holds the matched child's offset only
                // when a view is returned.
                snapDistance = getVerticalHelper(layoutManager).getDecoratedStart(child)
                if (snapDistance > 0 && snapDistance < snapThreshold) {
                    child?.apply {
                        return this
                    }
                }
            }
        }

        return null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        // The range is inclusive, in pixels per second: 3000 opens the window, while 12000 or any
        // negative velocity closes it and returns NO_POSITION, leaving the fling to RecyclerView.
        shouldSnap = velocityY in 1000..8000
        if (layoutManager != null && shouldSnap) {
            val children = layoutManager.childCount
            if (children > 0) {
                for (i in 0 until children) {
                    val child = layoutManager.getChildAt(i)
                    snapDistance = getVerticalHelper(layoutManager).getDecoratedStart(child)
                    if (snapDistance > 0 && snapDistance < snapThreshold) {
                        return child?.run { layoutManager.getPosition(this) } ?: RecyclerView.NO_POSITION
                    }
                }
            }
        }
        return RecyclerView.NO_POSITION
    }
}
