/*
 * Button whose displayed text always passes through ChatBinder.convertText and then takes the
 * locale typeface when getLocaleTypeface returns one; a null result leaves the current typeface in
 * place.
 */
package org.ElvaNor.CAGExhibition.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import app.analytics.getLocaleTypeface
import app.text.binder.ChatBinder
import text.style.TextStyler

class CustomButton: Button {
    constructor(context: Context) : super(context)
    /**
     * Only the attribute constructors run TextStyler.applyAttributes; a Button built in code with
     * just a Context skips it.
     */
    constructor(context: Context, attrs: AttributeSet): this(context, attrs, android.R.attr.buttonStyle)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :super(context, attrs, defStyleAttr) {
        TextStyler.applyAttributes(this, attrs, defStyleAttr)
    }
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(ChatBinder.convertText(text), type)
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
}
