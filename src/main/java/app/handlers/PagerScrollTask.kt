/*
 * Runnable that jumps a ViewPager2's inner RecyclerView straight to a position, with no paging
 * animation.
 */
package app.handlers

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PagerScrollTask(val pager: ViewPager2, val position: Int) : Runnable {
    override fun run() {
        (pager.getChildAt(0) as RecyclerView).scrollToPosition(position)
    }
}
