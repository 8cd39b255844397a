/*
 * Text input field that, when built from XML, applies TextStyler attributes, aligns its text to
 * the view start under RTL locales, forces focusability and sets the locale typeface. Every later
 * setText converts its text through ChatBinder and reapplies that typeface.
 */
package org.ElvaNor.CAGExhibition.customSystemViews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.analytics.getLocaleTypeface
import com.google.android.material.textfield.TextInputEditText
import app.text.binder.ChatBinder
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import text.style.TextStyler

/**
 * 自适应字体 TextInputEditText
 */
class CustomTextInputEditText : TextInputEditText {
    /**
     * This Context-only constructor skips all of that setup, so such fields get the typeface only
     * once setText is called.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 2130903597)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        TextStyler.applyAttributes(this, attrs, defStyleAttr)
        // RTL 下文本对齐到视图起始
        if (LocaleUtil.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        isFocusableInTouchMode = true
        isFocusable = true
        getLocaleTypeface()?.let { this.typeface = it }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(ChatBinder.convertText(text), type)
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
}
