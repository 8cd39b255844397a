/*
 * Image view that center-crops its picture. Once it has a drawable, it sizes itself to a 16:9
 * frame from the given width.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

internal class ThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(drawable != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Height ignores heightMeasureSpec. For width 1080: 9 × 1080 / 16 = 607.5, ceil gives
            // 608, minus 2 gives 606.
            val height = (9f * width).toDouble() / 16.0
            setMeasuredDimension(width, Math.ceil(height).toInt() - 2)
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
