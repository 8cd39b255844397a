/*
 * Jumps the ViewPager2's internal RecyclerView straight to the given position without animation
 * when run, typically posted so the pager has children first.
 */
package app.more

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ScrollToPositionTask constructor(private val pager: ViewPager2, private val position: Int): Runnable{
    override fun run() {
        // ViewPager2 的第一个子 View 是内部的 RecyclerView
        val firstView = pager.getChildAt(0) as RecyclerView
        firstView.scrollToPosition(position)
    }
}
