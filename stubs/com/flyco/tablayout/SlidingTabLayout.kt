package com.flyco.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager3.widget.ViewPager3
import com.blankj.utilcode.util.SizeUtils

/**
 * Stand-in for the app's fork of FlycoTabLayout's SlidingTabLayout (not served): a row of title
 * tabs over a ViewPager2 or ViewPager3; a tap shows the tab's page and a page change selects its
 * tab. Only the members the app uses, under the fork's names: [B] the pager helper, [C] the pager,
 * [E] the titles.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs), ViewPager.OnPageChangeListener {

    @JvmField
    val B = ViewPagerHelper(this)

    @JvmField
    var C: ViewGroup? = null

    @JvmField
    var E: ArrayList<String> = ArrayList()

    private val tabs = LinearLayout(context)
    private var tabSpacing = 16f
    private var current = 0

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Follows [pager], one tab per title (titles and pages in the same order). */
    fun setViewPager3(pager: ViewPager3, titles: ArrayList<String>) {
        B.bind(pager)
        E = ArrayList(titles)
        C = pager
        notifyDataSetChanged()
    }

    /** Space between tab titles, in dp. */
    fun setTabSpacing(spacing: Float) {
        tabSpacing = spacing
        notifyDataSetChanged()
    }

    /** Builds the tabs again from [E]. */
    fun notifyDataSetChanged() {
        tabs.removeAllViews()
        val padding = SizeUtils.dp2px(tabSpacing / 2)
        E.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setOnClickListener { showPage(index) }
            tabs.addView(tab, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(current)
    }

    private fun showPage(index: Int) {
        when (val pager = C) {
            is ViewPager3 -> pager.currentItem = index
            is ViewPager2 -> pager.currentItem = index
            is ViewPager -> pager.currentItem = index
        }
    }

    private fun selectTab(index: Int) {
        current = index
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i)
            tab.isSelected = i == index
            tab.alpha = if (i == index) 1f else 0.6f
        }
        tabs.getChildAt(index)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) = selectTab(position)

    override fun onPageScrollStateChanged(state: Int) {}
}
