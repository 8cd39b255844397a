/*
 * Final step after a font change: it scrolls to the saved fraction of the new content height, then
 * unlocks the popup and removes the snapshot image that covered the text.
 */
package app.book.listeners

import android.widget.ImageView
import kotlin.jvm.internal.Ref
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.book.BookReadActivity
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView

class ScrollRestoreRunnable(
    private val activity: BookReadActivity,
    private val scrollRatio: Float,
    private val popupRef: Ref.ObjectRef<FontScalePopup?>
) : Runnable {
    override fun run() {
        activity.run {
            // For example, ratio 0.25 with a new height of 9000 gives scrollY 2250. A NaN ratio
            // converts to 0.
            findViewById<MyNestedScrollView>(R.id.scroll_view).scrollY =
                (findViewById<HtmlTextView>(R.id.tv_content).height * scrollRatio).toInt()
            popupRef.element?.locked = false
            findViewById<ImageView>(R.id.iv_screen).setImageBitmap(null)
        }
    }
}
