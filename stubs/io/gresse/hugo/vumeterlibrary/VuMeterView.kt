// Stand-in for the VuMeter library's VuMeterView (io.gresse.hugo.vumeterlibrary, not served): a few
// bouncing bars; only the members the app calls, under the short names it uses.
package io.gresse.hugo.vumeterlibrary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

class VuMeterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val barCount = 3
    private val heights = FloatArray(barCount) { 0.3f }

    /** Play state: 2 = playing (bars move), anything else = stopped. */
    var o: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Stops the bars; with [withAnimation] false they drop at once. */
    fun d(withAnimation: Boolean) {
        o = 1
        if (!withAnimation) heights.fill(0.3f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barWidth = width / (barCount * 2f - 1)
        for (i in 0 until barCount) {
            if (o == 2) heights[i] = 0.2f + Random.nextFloat() * 0.8f
            val left = i * barWidth * 2
            canvas.drawRect(left, height * (1 - heights[i]), left + barWidth, height.toFloat(), paint)
        }
        if (o == 2) postInvalidateDelayed(120)
    }
}
