package com.flyco.tablayout

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager3.widget.ViewPager3

/**
 * Adapts one ViewPager.OnPageChangeListener so ViewPager, ViewPager2 (as a callback) and
 * ViewPager3 can all drive it. Every event is forwarded unchanged.
 */
class ViewPagerHelper(private val onPageChangeListener: ViewPager.OnPageChangeListener) : ViewPager2.OnPageChangeCallback(),
        ViewPager.OnPageChangeListener {
    var viewPager: ViewPager? = null
    var viewPager2: ViewPager2? = null
    var viewPager3: ViewPager3? = null
    var pageState: Int = 0
    /**
     * Built on first access. Every later access returns the same object.
     */
    private val viewPager3Callback by lazy {
        object : ViewPager3.g_2 {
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
