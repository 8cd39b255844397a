/*
 * A SwitchCompat that applies TextStyler attributes when built with attributes. Every setText
 * passes its text through toLocaleText and then applies the locale typeface again.
 */
package org.zalrivan.easybible.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import main.text.format.toLocaleText
import app.analytics.getLocaleTypeface
import text.style.TextStyler

class CustomSwitchCompat : SwitchCompat {

    /**
     * No TextStyler attributes are applied on this path.
     */
    constructor(context: Context): super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        // TextStyler gets defStyleAttr 0 here, not the value the superclass uses by default.
        TextStyler.applyAttributes(this, attributes, 0)
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        TextStyler.applyAttributes(this, attributes, defStyleAttr)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text.toLocaleText(), type)
        getLocaleTypeface()?.apply {
            typeface = this
        }
    }
}
