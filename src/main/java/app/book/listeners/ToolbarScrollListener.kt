/*
 * Slides the toolbar and its shadow with the content scroll, hiding them as the reader scrolls
 * down and bringing them back on scrolling up. Nothing moves while the font popup is showing.
 */
package app.book.listeners

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import kotlin.jvm.internal.Ref
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.book.BookReadActivity

class ToolbarScrollListener(
    private val popupRef: Ref.ObjectRef<FontScalePopup?>,
    private val activity: BookReadActivity,
    private val maxTranslation: Float
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (popupRef.element?.isShowing == true)
            return
        activity.run {
            // Moves the toolbar against the scroll delta, kept between 0 and -maxTranslation. For
            // example, with max 56 and translation -10, scrolling down 30 gives -40, another 30
            // clamps to -56, and scrolling up 100 resets to 0.
            var offsetY = findViewById<Toolbar>(R.id.toolbar).translationY - (scrollY - oldScrollY)
            if (offsetY > 0) {
                findViewById<Toolbar>(R.id.toolbar).translationY = 0f
            } else {
                if (offsetY < -maxTranslation) {
                    offsetY = -maxTranslation
                    findViewById<Toolbar>(R.id.toolbar).translationY = offsetY
                } else {
                    findViewById<Toolbar>(R.id.toolbar).translationY = offsetY
                }
            }
            // The shadow copies the final toolbar offset so the two stay aligned.
            findViewById<View>(R.id.shadow).translationY =
                findViewById<Toolbar>(R.id.toolbar).translationY
        }
    }
}
