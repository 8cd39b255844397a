/*
 * Checkbox that passes every setText call through ChatBinder.convertText and then applies the
 * locale typeface, if one is available.
 */
package org.ElvaNor.CAGExhibition.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.analytics.getLocaleTypeface
import app.text.binder.ChatBinder
import text.style.TextStyler

class CustomCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 2130904076):
    AppCompatCheckBox(context, attrs, defStyleAttr) {
    /**
     * Runs for every constructor overload, so TextStyler is called even when attrs is null.
     */
    init {
        TextStyler.applyAttributes(this, attrs, defStyleAttr)
    }
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(ChatBinder.convertText(text), type)
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
}
