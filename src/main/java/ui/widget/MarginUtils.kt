package ui.widget

import android.view.View
import carbon.view.MarginView

/**
 * Margin setters for views that set their own margins (Carbon's MarginView): each changes the
 * view's MarginLayoutParams and applies them.
 */
object MarginUtils {
    @JvmStatic
    fun setMargins(view: View, margin: Int) = MarginView.setMargins(view, margin)

    @JvmStatic
    fun setMarginLeft(view: View, margin: Int) = MarginView.setMarginLeft(view, margin)

    @JvmStatic
    fun setMarginTop(view: View, margin: Int) = MarginView.setMarginTop(view, margin)

    @JvmStatic
    fun setMarginRight(view: View, margin: Int) = MarginView.setMarginRight(view, margin)

    @JvmStatic
    fun setMarginBottom(view: View, margin: Int) = MarginView.setMarginBottom(view, margin)

    @JvmStatic
    fun setMarginStart(view: View, margin: Int) = MarginView.setMarginStart(view, margin)

    @JvmStatic
    fun setMarginEnd(view: View, margin: Int) = MarginView.setMarginEnd(view, margin)
}
