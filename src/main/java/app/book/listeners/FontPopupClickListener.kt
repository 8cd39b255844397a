/*
 * Opens the font size popup under the font button. It creates the popup on the first click and
 * keeps it in the shared holder, so the scroll and font listeners see the same instance.
 */
package app.book.listeners

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.book.BookReadActivity

class FontPopupClickListener(
    private val popupRef: Ref.ObjectRef<FontScalePopup?>,
    private val activity: BookReadActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Created only once, so the FontScaleListener is attached just at creation and later
        // clicks reuse it.
        if (popupRef.element == null) {
            popupRef.element = FontScalePopup(activity).apply {
                listener = FontScaleListener(popupRef, activity)
            }
        }
        popupRef.element?.showAsDropDown(activity.findViewById<ImageView>(R.id.iv_font))
    }

}
