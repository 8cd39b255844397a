/*
 * Reacts to a new font scale by freezing the screen, rescaling the text and restoring the same
 * relative reading position. It locks the popup, shows a window snapshot in iv_screen, records the
 * scroll as a fraction of the content height and applies the scale. It then hands the fraction to
 * DelayedScrollRunnable, whose follow-up ScrollRestoreRunnable unlocks the popup and clears the
 * snapshot.
 */
package app.book.listeners

import android.widget.ImageView
import app.handlers.FontScaleListener as OnFontScaleChangeListener
import app.reader.article.showWindowSnapshot
import kotlin.jvm.internal.Ref
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.book.BookReadActivity
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView

class FontScaleListener(
    private val popupRef: Ref.ObjectRef<FontScalePopup?>,
    private val activity: BookReadActivity
) : OnFontScaleChangeListener {
    override fun onFontScaleChanged(fontScale: Int) {
        popupRef.element?.locked = true
        activity.findViewById<ImageView>(R.id.iv_screen).showWindowSnapshot()
        activity.run {
            // The fraction is measured before applyFontScale, against the old height. For example,
            // scrollY 1500 over height 6000 gives 0.25, and a zero height gives NaN or infinity.
            val scrollRatio = findViewById<MyNestedScrollView>(R.id.scroll_view).scrollY.toFloat() /
                    findViewById<HtmlTextView>(R.id.tv_content).height.toFloat()
            findViewById<HtmlTextView>(R.id.tv_content).applyFontScale()
            findViewById<MyNestedScrollView>(R.id.scroll_view).post(
                DelayedScrollRunnable(
                    activity,
                    scrollRatio,
                    popupRef
                )
            )
        }
    }
}
