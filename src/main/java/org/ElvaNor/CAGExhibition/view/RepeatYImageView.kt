/*
 * Nothing is drawn when there is no drawable. Otherwise each pass sets the drawable's bounds to
 * the view's measured width, keeping its aspect ratio, then draws it again and again down the view
 * until the copies reach the measured height.
 */
package org.ElvaNor.CAGExhibition.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Tiles its drawable vertically, scaled to the view's width.
 */
class RepeatYImageView : ImageView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas?) {
        var canvas2: Canvas
        val drawable: Drawable = drawable ?: return
        val measuredWidth: Int = measuredWidth
        // Height of one tile, with the drawable's aspect ratio kept: a 100x50 drawable in a
        // 400-wide view gives (400 * 50) / 100 = 200.
        val intrinsicHeight =
            ((measuredWidth * drawable.intrinsicHeight).toFloat() / drawable.intrinsicWidth).toFloat()
        drawable.setBounds(0, 0, measuredWidth, intrinsicHeight.toInt())
        if (canvas != null) {
            canvas2 = canvas
            // Saved so the translations in the loop are undone by the restore below.
            canvas2.save()
        }
        var f = 0.0f
        // Copies are drawn at offsets 0, 200, 400 and so on in the example above, stopping once
        // the running offset f reaches measuredHeight, so the last copy may run past the bottom
        // edge.
        while (f < measuredHeight.toFloat()) {
            drawable.draw(canvas!!)
            canvas.translate(0.0f, intrinsicHeight)
            f += intrinsicHeight
        }
        if (canvas != null) {
            canvas.restore()
        }
    }
}
