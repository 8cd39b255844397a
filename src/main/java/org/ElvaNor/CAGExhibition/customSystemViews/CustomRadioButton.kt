/*
 * Radio button counterpart of CustomCheckBox: attributes go through TextStyler at construction,
 * and each setText converts the text with ChatBinder and then sets the locale typeface when one is
 * present.
 */
package org.ElvaNor.CAGExhibition.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import app.analytics.getLocaleTypeface
import app.text.binder.ChatBinder
import text.style.TextStyler

class CustomRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 2130904076):
    AppCompatRadioButton(context, attrs, defStyleAttr) {
    init {
        TextStyler.applyAttributes(this, attrs, defStyleAttr)
    }
    /**
     * The typeface is reapplied after every text change, not only once at construction.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(ChatBinder.convertText(text), type)
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
}
