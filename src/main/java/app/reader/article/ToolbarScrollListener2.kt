/*
 * Scroll-end listener that settles the toolbar by scrolling the content, treating translationY 0
 * as shown and -threshold as hidden.
 */
package app.reader.article

import androidx.appcompat.widget.Toolbar

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView

public class ToolbarScrollListener2(val activity: BaseActivity, val threshold: Float) : MyNestedScrollView.ScrollStatusListener {
    override fun onScrolling() {
    }

    // Snaps a partly hidden toolbar to fully shown or fully hidden.
    override fun onScrollEnd() {
        if (activity.findViewById<Toolbar>(R.id.toolbar).translationY == 0f ||
                activity.findViewById<Toolbar>(R.id.toolbar).translationY == -threshold) return
        // Halfway rule: with threshold 100, translationY -30 snaps to 0 by scrolling -30, and -70
        // snaps to -100 by scrolling 30.
        val target = if (activity.findViewById<Toolbar>(R.id.toolbar).translationY > -threshold / 2)
            0f else -threshold
        activity.findViewById<MyNestedScrollView>(R.id.scroll_view).smoothScrollBy(
                0, (activity.findViewById<Toolbar>(R.id.toolbar).translationY - target).toInt())
    }

}
