/*
 * Contract for components that hold text: they expose a TextPaint and let callers set and read the
 * text, and set caps, typeface, color and size.
 */
package ui.widget

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextPaint

interface TextHost {


    val paint: TextPaint

    fun setAllCaps(value: Boolean)

    fun setTypeface(typeface: Typeface?, style: Int)

    fun setText(value: CharSequence?)

    fun getText(): CharSequence?

    fun setTextColor(color: ColorStateList)

    fun setTextSize(value: Float)

}
