package androidx.viewpager3.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Stand-in for the app's vendored copy of ViewPager2 (androidx.viewpager3 is no published
 * artifact): a real ViewPager2 inside, under the copy's member names the callers use
 * (i.a = the page change callbacks, g_2 = ViewPager2.OnPageChangeCallback).
 */
class ViewPager3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** OnPageChangeCallback: a = scroll state changed, b = scrolled, c = page selected. */
    abstract class g_2 {
        open fun a(state: Int) {}
        open fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        open fun c(position: Int) {}
    }

    /** The pager's callbacks ([a]), each told of every page change. */
    class Callbacks {
        @JvmField
        val a: MutableList<g_2> = ArrayList()
    }

    @JvmField
    val i = Callbacks()

    private val pager = ViewPager2(context)

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) = i.a.toList().forEach { it.a(state) }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                i.a.toList().forEach { it.b(position, positionOffset, positionOffsetPixels) }
            override fun onPageSelected(position: Int) = i.a.toList().forEach { it.c(position) }
        })
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = pager.adapter
        set(value) {
            pager.adapter = value
        }

    var currentItem: Int
        get() = pager.currentItem
        set(value) {
            pager.currentItem = value
        }

    fun setOffscreenPageLimit(limit: Int) {
        pager.offscreenPageLimit = limit
    }

    /** The pager's own children, as in the copy: its RecyclerView of pages is child 0. */
    operator fun get(index: Int): View = pager.getChildAt(index)
}
