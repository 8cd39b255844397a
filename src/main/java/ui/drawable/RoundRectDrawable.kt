package ui.drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Fills a rounded rectangle of the given radius, shrunk by inset on every side of the bounds;
 * setBounds recomputes that rect. Each draw picks the color for the current state, falling back to
 * the default color. It then scales that color's alpha by the setAlpha value: state alpha 200 with
 * setAlpha 128 draws at 200*128/255 = 100. It reports itself as stateful and translucent, and
 * color filters are passed to the paint.
 */
open class RoundRectDrawable(val radius: Float, val inset: Float, val color: ColorStateList) : Drawable() {

    protected val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val rect = RectF()
    private var drawAlpha = 255

    override fun draw(canvas: Canvas) {
        paint.color = color.getColorForState(state, color.defaultColor)
        paint.alpha = paint.alpha * drawAlpha / 255
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        rect.set(left.toFloat() + inset, top.toFloat() + inset, right.toFloat() - inset,
                bottom.toFloat() - inset)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun isStateful(): Boolean {
        return true
    }
}
