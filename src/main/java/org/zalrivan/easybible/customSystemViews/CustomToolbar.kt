/*
 * A Toolbar whose titles, given either as a resource id or as text, pass through the locale text
 * helpers before display. After each title change, applyTitleFont reads the toolbar's private
 * title TextView by reflection and gives it the locale typeface. It does this only when the locale
 * is Burmese.
 */
package org.zalrivan.easybible.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ReflectUtils
import main.text.format.getLocaleText
import main.text.format.toLocaleText
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import app.analytics.getLocaleTypeface

open class CustomToolbar : Toolbar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    // Toolbar keeps its title view private, so it is read by reflection to apply the locale typeface.
    fun applyTitleFont() {
        // Other locales never use reflection and keep the default title font.
        if (LocaleUtil.isBurmese()) {
            try {
                val titleTextField = "mTitleTextView"
                // A failed field lookup throws and is caught below, leaving the title font
                // unchanged.
                val titleReflect = ReflectUtils.reflect(this).field(titleTextField)
                val mTitleTv = titleReflect.get<TextView>()
                // The title view can be null, in which case nothing is changed.
                if (mTitleTv != null) {
                    getLocaleTypeface()?.let {
                        mTitleTv.setTypeface(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setTitle(resId: Int) {
        // The CharSequence overload of super is called directly, so the setTitle override below is
        // not entered again.
        super.setTitle(getLocaleText(resId))
        applyTitleFont()
    }

    override fun setTitle(title: CharSequence?) {
        // A null title stays null.
        super.setTitle(title?.toLocaleText())
        applyTitleFont()
    }
}
