/*
 * An EditText that, when created with attributes, applies TextStyler settings, aligns text to the
 * view start in right-to-left locales and sets the locale typeface. Every setText passes its text
 * through toLocaleText and applies the typeface again.
 */
package org.zalrivan.easybible.customSystemViews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import main.text.format.toLocaleText
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import app.analytics.getLocaleTypeface
import text.style.TextStyler

class CustomEditText : AppCompatEditText {

    /**
     * The context-only constructor skips TextStyler, the right-to-left alignment and the typeface.
     */
    constructor(context: Context): super(context)

    constructor(context: Context, attributes: AttributeSet) : this(context, attributes, 2130903597)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        TextStyler.applyAttributes(this, attributes, defStyleAttr)
        // textAlignment needs API 17 (JELLY_BEAN_MR1), hence the version check.
        if (LocaleUtil.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        getLocaleTypeface()?.apply {
            typeface = this
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text.toLocaleText(), type)
        // Applied after each text change. A null typeface leaves the current one in place.
        getLocaleTypeface()?.apply {
            typeface = this
        }
    }
}
