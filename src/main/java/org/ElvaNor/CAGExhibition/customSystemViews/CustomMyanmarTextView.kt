/*
 * Subclass of TextViewEx whose filterText hook returns its argument unchanged, null included, so
 * displayed text skips whatever filtering TextViewEx would otherwise apply.
 */
package org.ElvaNor.CAGExhibition.customSystemViews

import android.content.Context
import android.util.AttributeSet
import org.ElvaNor.CAGExhibition.app.TextViewEx

/**
 * 不转换文本的 TextViewEx
 */
open class CustomMyanmarTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) : TextViewEx(context, attrs, defStyle) {
    override fun filterText(text: CharSequence?): CharSequence? {
        return text
    }
}
