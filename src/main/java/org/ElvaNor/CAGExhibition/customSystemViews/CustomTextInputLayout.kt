/*
 * TextInputLayout that, under an RTL locale, pins its character counter to left-to-right text
 * direction, and reapplies the locale typeface to the layout after hint, error, helper text,
 * tooltip or counter changes. Hint, error and helper text are first converted with ChatBinder;
 * tooltip text is passed through as given.
 */
package org.ElvaNor.CAGExhibition.customSystemViews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.analytics.getLocaleTypeface
import com.blankj.utilcode.util.ReflectUtils
import com.google.android.material.textfield.TextInputLayout
import app.text.binder.ChatBinder
import org.ElvaNor.CAGExhibition.util.LocaleUtil

/**
 * 自适应字体 TextInputLayout
 */
class CustomTextInputLayout : TextInputLayout {
    /**
     * The same RTL counter step is repeated in the attribute constructor below; the two-argument
     * constructor reaches it through delegation.
     */
    constructor(context: Context) : super(context) {
        // RTL 下计数器文字方向固定为 LTR
        if (LocaleUtil.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            var counterView: TextView? = null
            try {
                // counterView is a private Material field and is read by reflection; a failed
                // lookup, or a cast of a missing or null value, is printed as an exception and
                // leaves the counter direction as it was.
                counterView = ReflectUtils.reflect(this).field("counterView").get<Any>() as TextView
            } catch (e: Exception) {
                e.printStackTrace()
            }
            counterView?.let {
                it.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
    }
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 2130904278)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // RTL 下计数器文字方向固定为 LTR
        if (LocaleUtil.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            var counterView: TextView? = null
            try {
                counterView = ReflectUtils.reflect(this).field("counterView").get<Any>() as TextView
            } catch (e: Exception) {
                e.printStackTrace()
            }
            counterView?.let {
                it.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
    }

    // 以下方法设置文字后应用本地化字体
    override fun setHint(hint: CharSequence?) {
        super.setHint(ChatBinder.convertText(hint))
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
    override fun setError(error: CharSequence?) {
        super.setError(ChatBinder.convertText(error))
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
    override fun setHelperText(helperText: CharSequence?) {
        super.setHelperText(ChatBinder.convertText(helperText))
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
    override fun setTooltipText(text: CharSequence?) {
        super.setTooltipText(text)
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
    /**
     * Only enabling the counter reapplies the typeface; disabling it leaves the typeface alone.
     */
    override fun setCounterEnabled(enabled: Boolean) {
        super.setCounterEnabled(enabled)
        if (enabled) {
            getLocaleTypeface()?.let {
                typeface = it
            }
        }
    }
}
