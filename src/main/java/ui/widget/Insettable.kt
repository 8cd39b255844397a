/*
 * Contract for components that take insets on four sides, report inset changes to a listener, and
 * accept an inset color.
 */
package ui.widget

import androidx.annotation.ColorInt
import carbon.widget.OnInsetsChangedListener

interface Insettable {

    fun setInset(left: Int, top: Int, right: Int, bottom: Int)

    fun setOnInsetsChangedListener(listener: OnInsetsChangedListener)

    fun setInsetColor(@ColorInt color: Int)
}
