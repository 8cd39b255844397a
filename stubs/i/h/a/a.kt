package i.h.a

import com.flyco.tablayout.SlidingTabLayout

/** Stand-in for the SlidingTabLayout fork's posted task: builds the tabs once the titles are set. */
class a(private val layout: SlidingTabLayout) : Runnable {
    override fun run() = layout.notifyDataSetChanged()
}
