/*
 * Applies the text and hint string resources named in a view's TextHelper XML attributes to a
 * TextView. Each resource found first triggers ActivityInitializer.initialize with the view's
 * context, then the string is looked up through StringUtils. Setting a hint also switches the
 * typeface when getLocaleTypeface returns one.
 */
package text.style

import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import app.analytics.getLocaleTypeface
import app.handlers.ActivityInitializer
import org.ElvaNor.CAGExhibition.R

object TextStyler {

    @JvmStatic
    fun applyAttributes(mView: TextView, attrs: AttributeSet?, styleAttr: Int) {
        // Views created without XML attributes are left unchanged, and no TypedArray is obtained.
        if (attrs == null) {
            return
        }
        val context = mView.context
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextHelper, styleAttr, 0)
        // index 0 of TextHelper holds the text resource
        var srcResId = styledAttributes.getResourceId(0, 0)
        if (srcResId != 0) {
            if (mView.context != null) {
                ActivityInitializer.initialize(mView.context)
            }
            // An EditText receives a SpannableStringBuilder, so its content stays an editable
            // span-capable buffer.
            if (mView is EditText) {
                mView.setText(SpannableStringBuilder(StringUtils.getString(srcResId)))
            } else {
                mView.text = StringUtils.getString(srcResId)
            }

        }
        // index 1 of TextHelper holds the hint resource
        srcResId = styledAttributes.getResourceId(1, 0)
        if (srcResId != 0) {
            if (mView.context != null) {
                ActivityInitializer.initialize(mView.context)
            }
            mView.hint = StringUtils.getString(srcResId)
            getLocaleTypeface()?.let {
                mView.typeface = it
            }
        }
        // The TypedArray is recycled only after both indexes are read and must not be used after
        // this.
        styledAttributes.recycle()

    }

}
