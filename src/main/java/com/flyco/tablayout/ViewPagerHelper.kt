/*
 * Funnels page-change events from a ViewPager, a ViewPager2 or a ViewPager3 into the one listener
 * given to the constructor. The class is itself a ViewPager listener and a ViewPager2 callback, so
 * callers register it on those pagers directly. bind instead attaches a private callback to a
 * ViewPager3 and sets pageState to 3.
 */
package com.flyco.tablayout

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager3.widget.ViewPager3

class ViewPagerHelper(private val onPageChangeListener: ViewPager.OnPageChangeListener) : ViewPager2.OnPageChangeCallback(),
        ViewPager.OnPageChangeListener {
    var viewPager: ViewPager? = null
    var viewPager2: ViewPager2? = null
    var viewPager3: ViewPager3? = null
    var pageState: Int = 0

    /** Names the fork's callers use: i = viewPager2, g = pageState (2 ViewPager2, 3 ViewPager3). */
    var i: ViewPager2?
        get() = viewPager2
        set(value) {
            viewPager2 = value
        }
    var g: Int
        get() = pageState
        set(value) {
            pageState = value
        }

    /** Follows [pager]'s page changes instead of the previous ViewPager3's (SlidingTabLayout.setViewPager3). */
    fun bind(pager: ViewPager3) {
        // The shared callback is taken off the previously bound pager first, so after a rebind
        // only the new pager forwards events.
        viewPager3?.let { it.i.a.remove(viewPager3Callback) }
        viewPager3 = pager
        pageState = 3
        pager.i.a.add(viewPager3Callback)
    }
    /**
     * Created once and reused, so the instance removed in bind is the same one added earlier; its
     * a, b and c overrides forward state, scroll and selection to the wrapped listener.
     */
    private val viewPager3Callback by lazy {
        object : ViewPager3.g_2() {
            override fun a(state: Int) {
                onPageChangeListener.onPageScrollStateChanged(state)
            }

            override fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun c(position: Int) {
                onPageChangeListener.onPageSelected(position)
            }
        }
    }

    /**
     * Each override serves both ViewPager.OnPageChangeListener and
     * ViewPager2.OnPageChangeCallback, which share these signatures, and passes the call straight
     * through.
     */
    override fun onPageScrollStateChanged(state: Int) {
        onPageChangeListener.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageChangeListener.onPageSelected(position)
    }
}
