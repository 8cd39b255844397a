/*
 * An image view that measures itself to a width-to-height ratio and paints a rounded duration
 * badge in the bottom end corner, with an optional icon before the text. The constructor sets dp
 * defaults, then lets ThumbnailView attributes override them. After the image, onDraw paints the
 * badge only when a duration is set, sizing it from the text bounds plus paddings; one TextPaint
 * fills the badge and then draws the text.
 */
package carbon.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat

import carbon.R
import carbon.widget.ImageView

import android.util.TypedValue
import com.blankj.utilcode.util.SizeUtils

/**
 * 缩略图
 */
open class ThumbnailView : ImageView {

    //比例（宽高）
    var ratio: Float = 16f / 9f
        set(value) {
            field = value
            // Only redraws; the new ratio reaches onMeasure on the next layout pass.
            invalidate()
        }

    var textColor = Color.WHITE
    private var textBounds = Rect()
    private var duration: String? = null
    private var textSize = SizeUtils.applyDimension(12f, TypedValue.COMPLEX_UNIT_DIP)
    /**
     * Created on first use and shared by the badge background and the text, which set its color in
     * turn.
     */
    val paint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG)
    }

    private var icon: Drawable? = null

    /**
     * Used as the badge fill color as it stands unless the duration_bg_color attribute supplies
     * one.
     */
    var durationBackground = Int.MIN_VALUE
    private var durationRect = RectF()
    var horizontalPadding = 0f
    var verticalPadding = 0f
    var radius = 0f
    var iconPadding = 0f
    var marginEnd = 0f
    var marginBottom = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Defaults are assigned before attributes are read so each read below can fall back to
        // them.
        setTextSize(SizeUtils.applyDimension(12f, TypedValue.COMPLEX_UNIT_DIP))
        horizontalPadding = SizeUtils.applyDimension(8f, TypedValue.COMPLEX_UNIT_DIP)
        verticalPadding = SizeUtils.applyDimension(4f, TypedValue.COMPLEX_UNIT_DIP)
        radius = SizeUtils.applyDimension(2f, TypedValue.COMPLEX_UNIT_DIP)
        iconPadding = SizeUtils.applyDimension(4f, TypedValue.COMPLEX_UNIT_DIP)
        marginEnd = SizeUtils.applyDimension(4f, TypedValue.COMPLEX_UNIT_DIP)
        marginBottom = SizeUtils.applyDimension(4f, TypedValue.COMPLEX_UNIT_DIP)

        val array = context.obtainStyledAttributes(attrs, R.styleable.ThumbnailView)

        if (array.hasValue(R.styleable.ThumbnailView_thumbnail_ratio)) {
            val ratioS = array.getString(R.styleable.ThumbnailView_thumbnail_ratio)!!
            // Accepts either "w:h", e.g. "16:9" giving 16/9 ≈ 1.78, or a plain number such as
            // "1.5"; text that is not a number throws.
            ratio = if (ratioS.contains(":")) {
                val ratioA = ratioS.split(":")
                ratioA[0].toFloat() / ratioA[1].toFloat()
            } else {
                ratioS.toFloat()
            }
        }

        if (array.hasValue(R.styleable.ThumbnailView_text_color)) {
            textColor = array.getColor(R.styleable.ThumbnailView_text_color, textColor)
        }

        if (array.hasValue(R.styleable.ThumbnailView_text_size)) {
            // Goes through setTextSize so the paint picks up the size too.
            setTextSize(array.getDimension(R.styleable.ThumbnailView_text_size, textSize))
        }

        if (array.hasValue(R.styleable.ThumbnailView_horizontal_padding)) {
            horizontalPadding = array.getDimension(R.styleable.ThumbnailView_horizontal_padding, horizontalPadding)
        }

        if (array.hasValue(R.styleable.ThumbnailView_vertical_padding)) {
            verticalPadding = array.getDimension(R.styleable.ThumbnailView_vertical_padding, verticalPadding)
        }

        if (array.hasValue(R.styleable.ThumbnailView_duration_radius)) {
            radius = array.getDimension(R.styleable.ThumbnailView_duration_radius, radius)
        }

        if (array.hasValue(R.styleable.ThumbnailView_duration_bg_color)) {
            durationBackground = array.getColor(R.styleable.ThumbnailView_duration_bg_color, durationBackground)
        }

        if (array.hasValue(R.styleable.ThumbnailView_duration_icon)) {
            icon = array.getDrawable(R.styleable.ThumbnailView_duration_icon)
        }

        if (array.hasValue(R.styleable.ThumbnailView_icon_padding)) {
            iconPadding = array.getDimension(R.styleable.ThumbnailView_icon_padding, iconPadding)
        }

        if (array.hasValue(R.styleable.ThumbnailView_duration_margin_end)) {
            marginEnd = array.getDimension(R.styleable.ThumbnailView_duration_margin_end, marginEnd)
        }

        if (array.hasValue(R.styleable.ThumbnailView_duration_margin_bottom)) {
            marginBottom = array.getDimension(R.styleable.ThumbnailView_duration_margin_bottom, marginBottom)
        }
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A null or empty duration draws no badge.
        if (!TextUtils.isEmpty(duration)) {
            val text = duration!!
            //结束符必须为文字个数（ length）(Counting from 0)
            val end = text.length
            val icon = this.icon
            // Tight pixel bounds of the glyphs, which set the badge size below.
            paint.getTextBounds(text, 0, end, textBounds)
            val textWidth = textBounds.width()
            val textHeight = textBounds.height()

            //背景宽度
            val rectW = when (icon) {
                // E.g. text 40px wide with 8px padding gives 56; a 12px icon with 4px iconPadding
                // makes it 72.
                null -> textWidth + (horizontalPadding * 2)
                else -> textWidth + (horizontalPadding * 2) + icon.intrinsicWidth + iconPadding
            }

            //背景高度
            val rectH = textHeight + (verticalPadding * 2)

            // In LTR the badge sits marginEnd from the right edge, e.g. width 400, rectW 56,
            // marginEnd 4 gives left 340; RTL maps to null so the elvis puts it marginEnd from the
            // left.
            val l = when (ViewCompat.getLayoutDirection(this)) {
                View.LAYOUT_DIRECTION_LTR -> width - rectW - marginEnd
                View.LAYOUT_DIRECTION_RTL -> null
                else -> width - rectW - marginEnd
            } ?: marginEnd
            //背景开始顶部
            val t = this.height - rectH - marginBottom

            durationRect.set(l, t, l + rectW, t + rectH)
            // The badge fill color goes on the paint first; the text color replaces it after the
            // rounded rect is drawn.
            paint.color = durationBackground
            canvas.drawRoundRect(durationRect, radius, radius, paint)

            paint.color = textColor

            // With an icon the text starts after the icon width plus iconPadding, leaving the
            // icon's slot at the left padding.
            val startX = when (icon) {
                null -> durationRect.left + horizontalPadding
                else -> durationRect.left + horizontalPadding + icon.intrinsicWidth + iconPadding
            }

            // The y value is the text baseline, set verticalPadding above the badge bottom.
            canvas.drawText(text, startX, durationRect.bottom - verticalPadding, paint)

            if (icon != null) {

                val iconStart = (durationRect.left + horizontalPadding).toInt()
                val top = durationRect.top
                val height = durationRect.height()

                // Centres the icon vertically: a 24px-high badge and a 16px icon put it 4px below
                // the badge top.
                val iconTop = (top + ((height - icon.intrinsicHeight) / 2)).toInt()
                val iconEnd = iconStart + icon.intrinsicWidth
                val iconBottom = iconTop + icon.intrinsicHeight

                icon.setBounds(iconStart, iconTop, iconEnd, iconBottom)
                icon.draw(canvas)
            }
        }
    }

    override fun getMaximumHeight(): Int {
        return maxHeight
    }

    override fun setMaximumHeight(value: Int) {
        maxHeight = value
    }

    override fun getMaximumWidth(): Int {
        return maxWidth
    }

    override fun setMaximumWidth(value: Int) {
        maxWidth = value
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A ratio of -1 or a missing drawable falls back to the parent's measuring.
        if (drawable == null || ratio == -1f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // E.g. width 1080 at ratio 16/9 gives ceil(607.5) = 608; only the size of the width
            // spec is used.
            val height = Math.ceil((width / this.ratio).toDouble()).toInt()
            setMeasuredDimension(width, height)
        }
    }

    /************************************* 手动持有方法 *************************************/

    fun getTextSize(): Float = textSize

    /**
     * 设置文字大小
     */
    fun setTextSize(v: Float) {
        // Kept both in the field for getTextSize and on the paint that measures and draws the
        // duration.
        textSize = v
        paint.textSize = v
        invalidate()
    }

    fun getDuration(): String? = duration

    /**
     * 设置文字
     */
    fun setDuration(string: String?) {
        // Passing null or an empty string hides the badge on the next draw.
        this.duration = string
        invalidate()
    }

    fun getIcon(): Drawable? = icon

    fun setIcon(icon: Drawable) {
        this.icon = icon
        invalidate()
    }

    fun setIcon(resId: Int) {
        // Loaded through AppCompatResources and stored; it is drawn at its intrinsic size.
        this.icon = AppCompatResources.getDrawable(context, resId)
        invalidate()
    }

}
