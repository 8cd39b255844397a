// Stand-in for the lyric view library (me.zhengken.lyricview.LrcView, not served): a scrolling,
// centred lyric list with only the members the app calls, under the short names it uses.
package me.zhengken.lyricview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.lyric.AnimatedValueListener
import app.lyric.LrcUpdateTask
import org.ElvaNor.CAGExhibition.audio.LrcView.LrcEntry

class LrcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Listener for a tap on the timeline's play button; the app hands in one that does nothing. */
    interface c {
        fun onPlayClick(time: Long): Boolean = false
    }

    /** The lyric lines, sorted by time after [g]. */
    @JvmField
    val i_3: MutableList<LrcEntry> = ArrayList()

    /** Vertical scroll offset in px, animated by [j]. */
    @JvmField
    var F = 0f

    /** Index of the current line. */
    @JvmField
    var G = 0

    /** True while the timeline is shown (the user is dragging the lyrics); updates then only redraw. */
    @JvmField
    var H = false

    /** Duration in ms of the scroll animation to the next line. */
    @JvmField
    var q = 1000L

    private var animator: ValueAnimator? = null
    private var onPlayClickListener: c? = null
    private val density = context.resources.displayMetrics.density
    private val normalPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        textSize = 16 * density
        textAlign = android.graphics.Paint.Align.LEFT
        color = Color.GRAY
    }
    private val currentPaint = TextPaint(normalPaint).apply { color = Color.BLACK }
    private val dividerHeight = (16 * density).toInt()

    fun setOnPlayClickListener(listener: c?) {
        onPlayClickListener = listener
    }

    fun setShowTimeline(show: Boolean) {
        H = show
        invalidate()
    }

    /** Whether any lyric lines are loaded. */
    fun f(): Boolean = i_3.isNotEmpty()

    /** Clears the lines and the scroll state. */
    fun h() {
        animator?.cancel()
        i_3.clear()
        G = 0
        F = 0f
        invalidate()
    }

    /** Lays the lines out again (e.g. after a size change) and redraws. */
    fun i() {
        g()
        invalidate()
    }

    /** Sorts the lines and gives each its layout and offset. */
    fun g() {
        if (i_3.isEmpty() || width == 0) return
        i_3.sort()
        val textWidth = width - paddingLeft - paddingRight
        for (entry in i_3) {
            entry.init(normalPaint, textWidth, dividerHeight)
        }
        var top = height / 2f
        for (entry in i_3) {
            entry.offset = top + entry.height / 2f
            top += entry.height + dividerHeight
        }
        if (G in i_3.indices) F = getOffset(G)
    }

    /** Index of the line shown at [time] ms: the last line that starts at or before it. */
    fun c(time: Long): Int {
        var left = 0
        var right = i_3.size - 1
        while (left <= right) {
            val middle = (left + right) / 2
            val middleTime = i_3[middle].time
            if (time < middleTime) {
                right = middle - 1
            } else {
                if (middle + 1 >= i_3.size || time < i_3[middle + 1].time) {
                    return middle
                }
                left = middle + 1
            }
        }
        return 0
    }

    /** Scrolls smoothly to [line] within [duration] ms. */
    fun j(line: Int, duration: Long) {
        if (line !in i_3.indices) return
        val target = getOffset(line)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(F, target).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener(AnimatedValueListener(this@LrcView))
            start()
        }
    }

    /** Moves the lyrics to [time] ms on the UI thread; [force] scrolls even if the line is unchanged. */
    fun k(time: Long, duration: Long, force: Boolean) {
        post(LrcUpdateTask(this, time, force, duration))
    }

    private fun getOffset(line: Int): Float {
        val entry = i_3[line]
        if (entry.offset == Float.MIN_VALUE) g()
        return entry.offset
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        g()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (i_3.isEmpty()) return
        val centerY = height / 2f
        for ((index, entry) in i_3.withIndex()) {
            val layout = entry.staticLayout ?: continue
            val y = entry.offset - F + centerY - entry.height / 2f
            if (y + entry.height < 0 || y > height) continue
            canvas.save()
            canvas.translate(paddingLeft.toFloat(), y)
            layout.paint.color = if (index == G) currentPaint.color else normalPaint.color
            layout.draw(canvas)
            canvas.restore()
        }
    }
}
