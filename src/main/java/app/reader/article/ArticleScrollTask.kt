/*
 * Applies a saved fraction or a bottom offset to the scroll view, then clears the iv_screen image.
 */
package app.reader.article

import android.widget.ImageView

import kotlin.jvm.internal.Ref

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView

// Restores the reading position after the content was re-laid out, then unlocks the font popup.
class ArticleScrollTask(val scrollFraction: Ref.FloatRef, val activity: BaseActivity, val offset: Ref.IntRef, val owner: ArticleDetailView) : Runnable{
    override fun run() {
        if (scrollFraction.element != 0f)
            // Fraction of the content height: 2000 px tall at 0.25 gives scrollY 500, and 0 means
            // no saved fraction.
            activity.findViewById<MyNestedScrollView>(R.id.scroll_view).scrollY = (activity.findViewById<HtmlTextView>(R.id.tv_content).height * scrollFraction.element).toInt()
        if (offset.element != -1) {
            val boardView = activity.findViewById<MyNestedScrollView>(R.id.scroll_view)
            val x = boardView.getChildAt(0).height
            val appHeight = x - boardView.height
            // The offset is the distance from the bottom: a child of 3000, a viewport of 1000 and
            // an offset of 300 give 1700. Because it runs second, it overrides the fraction.
            boardView.scrollY = appHeight - offset.element
        }
        owner.fontScalePopupView?.locked = false
        activity.findViewById<ImageView>(R.id.iv_screen).setImageBitmap(null)
    }
}
