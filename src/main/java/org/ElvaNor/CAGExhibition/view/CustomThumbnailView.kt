/*
 * Extends Carbon's ThumbnailView with margin setters routed through MarginView, maximum-size
 * accessors mapped onto maxWidth and maxHeight, and some defaults set at construction. If the
 * layout gives no value at styleable index 11 of carbon.R.styleable.ImageView, the init block sets
 * an 8 dp corner radius. It then sets the inherited paint's typeface to the app's segoe_ui font.
 */
package org.ElvaNor.CAGExhibition.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import carbon.custom.ThumbnailView
import com.blankj.utilcode.util.SizeUtils
import carbon.view.MarginView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App

class CustomThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ThumbnailView(context, attrs, defStyle) {

    override fun setMargins(margins: Int) {
        MarginView.setMargins(this, margins)
    }

    override fun setMarginLeft(margins: Int) {
        MarginView.setMarginLeft(this, margins)
    }

    override fun setMarginTop(margins: Int) {
        MarginView.setMarginTop(this, margins)
    }

    override fun setMarginRight(margins: Int) {
        MarginView.setMarginRight(this, margins)
    }

    override fun setMarginBottom(margins: Int) {
        MarginView.setMarginBottom(this, margins)
    }

    override fun setMarginStart(margins: Int) {
        MarginView.setMarginStart(this, margins)
    }

    override fun setMarginEnd(margins: Int) {
        MarginView.setMarginEnd(this, margins)
    }

    override fun getMaximumWidth() = getMaxWidth()

    override fun setMaximumWidth(value: Int) {
        setMaxWidth(value)
    }

    override fun getMaximumHeight() = getMaxHeight()

    override fun setMaximumHeight(value: Int) {
        setMaxHeight(value)
    }

    init {
        // The attributes are only needed for the hasValue check, so the TypedArray is recycled
        // right after it.
        val typedArray = context.obtainStyledAttributes(attrs, carbon.R.styleable.ImageView)

        // Default corner radius when none is given in the layout
        if (!typedArray.hasValue(11)) {
           // dp2px scales 8 dp by the display density, for example to 24 px at density 3.0, and
           // the Int result is widened to Float.
           setCornerRadius(SizeUtils.dp2px(8.0f).toFloat())
        }
        typedArray.recycle()

        // The font is loaded through the App.instance context, not the view's own context.
        paint.typeface = ResourcesCompat.getFont(App.instance, R.font.segoe_ui)
    }
}
