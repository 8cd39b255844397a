package org.ElvaNor.CAGExhibition.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import carbon.custom.ThumbnailView
import f.w.b
import g.k.h_2
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App

class CustomThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ThumbnailView(context, attrs, defStyle) {

    override fun setMargins(margins: Int) {
        h_2.g(this, margins)
    }

    override fun setMarginLeft(margins: Int) {
        h_2.c(this, margins)
    }

    override fun setMarginTop(margins: Int) {
        h_2.f(this, margins)
    }

    override fun setMarginRight(margins: Int) {
        h_2.d(this, margins)
    }

    override fun setMarginBottom(margins: Int) {
        h_2.a(this, margins)
    }

    override fun setMarginStart(margins: Int) {
        h_2.e(this, margins)
    }

    override fun setMarginEnd(margins: Int) {
        h_2.b(this, margins)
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
        // Reads carbon's ImageView attributes, only to find out whether the layout set a corner
        // radius.
        val typedArray = context.obtainStyledAttributes(attrs, carbon.R.styleable.ImageView)

        // Default corner radius when none is given in the layout
        if (!typedArray.hasValue(11)) {
           setCornerRadius(b.N(8.0f))
        }
        typedArray.recycle()

        // The font is loaded from the application context instead of the view context.
        paint.typeface = ResourcesCompat.getFont(App.instance, R.font.segoe_ui)
    }
}
