/*
 * Animates a TextView's height between two line limits: expand sets maxLines to limitLines,
 * collapse lifts it to Int.MAX_VALUE, and toggle chooses between them from the current maxLines.
 * Each switch measures the view at its current width before and after changing maxLines, steps the
 * height between the two results with a ValueAnimator, and resets the height and layout params to
 * wrap content at the end. With addEllipsize on, onTextChanged keeps the full text in originalText
 * and onDraw builds a truncated copy, with settingText guarding its own writes.
 */
package org.ElvaNor.CAGExhibition.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import org.ElvaNor.CAGExhibition.app.TextViewEx
import app.analytics.getLocaleTypeface
import app.text.binder.ChatBinder
import com.blankj.utilcode.util.BarUtils
import text.style.TextStyler

open class ExpandTextView : TextViewEx {

    /**
     * Gets the height change in pixels for each expand frame, for example 40 when the height goes
     * from 100 to 140; expand clears it at the end and collapse never calls it.
     */
    var changeListener: ((int: Int) -> Unit)? = null
    var animEndListener: (() -> Unit)? = null
    /**
     * True from the start of an expand or collapse until its animator ends; both methods return
     * false early while it is set.
     */
    var animating = false
    var addEllipsize = false
    var interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    /**
     * Set by text changes, size changes and collapse; onDraw clears it once it has built the
     * truncated text.
     */
    private var needsEllipsizing = false
    /**
     * Set around this class's own text writes so onTextChanged does not replace originalText with
     * the truncated copy.
     */
    private var settingText = false
    private var heightAnimator: ValueAnimator? = null
    private var originalText: String? = null
    /**
     * Takes maxLines as it stands once the superclass constructor returns; expand applies this
     * value.
     */
    var limitLines = maxLines
    /**
     * Lower bound in ms for both animations; a height-based value can raise it, up to 600 ms.
     */
    var duration = 200L
    var convertMyanmarText = true

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context?) : super(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        TextStyler.applyAttributes(this, attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        TextStyler.applyAttributes(this, attrs, defStyle)
    }

    /**
     * Returns false without animating when maxLines already equals limitLines or an animation is
     * running; otherwise it returns the status-bar check made below.
     */
    fun expand(): Boolean {
        val heightAnimatorReturn: Boolean
        if (maxLines == limitLines || animating)
            return false
        val fromHeight: Int = measuredHeight

        animating = true

        // fromHeight is read before this change and toHeight after it, so this order sets the
        // animation's two end points.
        maxLines = limitLines

        //To get the height after max lines is set
        measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val toHeight: Int = measuredHeight

        // Captured by the update listener so changeListener gets per-frame deltas, not absolute
        // heights.
        var previousHeight = fromHeight
        heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight)
        heightAnimator!!.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            height = value
            changeListener?.invoke(value - previousHeight)
            previousHeight = value
        }

        heightAnimator!!.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Setting a TextView's height pins both its min and max height, so both are reset
                // here and the layout params go back to WRAP_CONTENT, letting later text changes
                // resize the view.
                height = ViewGroup.LayoutParams.MATCH_PARENT
                animating = false
                maxHeight = Integer.MAX_VALUE
                minHeight = 0
                maxLines = limitLines
                val params = layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params

                animEndListener?.invoke()
                // Cleared after every expand, so a caller must set it again before the next one.
                changeListener = null
            }
        })
        heightAnimator!!.interpolator = interpolator
        // Duration is the height difference over 8, at least duration and at most 600 ms:
        // shrinking from 2400 to 400 px gives 2000/8 = 250 ms, and when the view grows the
        // difference is negative, so the 200 ms floor applies.
        heightAnimator!!.duration = Math.min(Math.max(duration, ((fromHeight - toHeight) / 8).toLong()), 600L)
        heightAnimator!!.start()

        val location = IntArray(2)
        getLocationInWindow(location)
        // True when the view's top edge in the window is above the status bar height
        // (BarUtils.getStatusBarHeight()).
        heightAnimatorReturn = location[1] < BarUtils.getStatusBarHeight()
        return heightAnimatorReturn
    }

    /**
     * Runs only when maxLines equals limitLines and nothing is animating, and always returns
     * false.
     */
    fun collapse(): Boolean {
        if (maxLines != limitLines || animating) return false

        // The truncated text shown under the limit is swapped back to originalText before
        // measuring, and onDraw is flagged to truncate again later.
        if (addEllipsize) {
            settingText = true
            val restoredText = try {
                originalText
            } finally {
                settingText = false
            }
            text = restoredText
            needsEllipsizing = true
        }

        measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val fromHeight: Int = measuredHeight

        animating = true

        // Lifting the limit lets the second measure return the full-text height as the end point.
        maxLines = Int.MAX_VALUE

        //To get the height after max lines is not set
        measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val toHeight: Int = measuredHeight

        heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight)
        // Unlike expand, this listener reports nothing to changeListener.
        heightAnimator!!.addUpdateListener { animation ->
            height = animation.animatedValue as Int
        }
        heightAnimator!!.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                maxHeight = Integer.MAX_VALUE
                minHeight = 0

                val params = layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
                animating = false

                animEndListener?.invoke()
            }
        })
        heightAnimator!!.interpolator = interpolator
        // Same bounds as in expand, computed as toHeight - fromHeight: growing from 200 to 1800 px
        // gives 1600/8 = 200 ms.
        heightAnimator!!.duration = Math.min(Math.max(duration, ((toHeight - fromHeight) / 8).toLong()), 600L)
        heightAnimator!!.start()

        return false
    }

    /**
     * Cancelling a running animator also calls onAnimationEnd, which resets animating before
     * expand or collapse checks it; the result of collapse is dropped and false is returned.
     */
    fun toggle(): Boolean {
        heightAnimator?.cancel()
        return if (maxLines != limitLines) {
            expand()
        } else {
            collapse()
            false
        }
    }

    /**
     * Left empty, so no scroll request moves the text inside the view.
     */
    override fun scrollTo(x: Int, y: Int) {
    }

    /**
     * Truncation waits until draw time, once a width is known, so line breaks match the real
     * layout.
     */
    override fun onDraw(canvas: Canvas?) {
        if (addEllipsize && needsEllipsizing && measuredWidth > 0) {
            super.setEllipsize(null)
            val maxLines = maxLines

            // getMaxLines gives -1 when the limit is not expressed in lines, and then nothing is
            // truncated.
            if (maxLines != -1) {
                val originalText = originalText

                if (!(originalText == null || originalText.length == 0)) {
                    var layout = layout

                    // Falls back to a StaticLayout of originalText at the content width when the
                    // TextView has no layout yet.
                    if (layout == null) {
                        layout = StaticLayout(originalText, paint, width - paddingLeft - paddingRight, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
                    }

                    // With maxLines 3, everything from the start of the third line is shortened to
                    // one layout width with a trailing ellipsis and appended after the first two
                    // lines, which stay unchanged.
                    if (maxLines <= layout!!.lineCount) {
                        val lastLineStart = layout.getLineStart(maxLines - 1)
                        val end = originalText.length
                        var ellipsized = TextUtils.ellipsize(originalText.subSequence(lastLineStart, end), paint, layout.width.toFloat(), TextUtils.TruncateAt.END)
                        val fullText = originalText.toString()
                        val finalText = SpannableStringBuilder()
                        finalText.append(fullText, 0, lastLineStart)

                        if (!TextUtils.isEmpty(ellipsized)) {
                            finalText.append(ellipsized.toString())
                        }

                        // Spans are copied onto the new text and clipped to its length; a span
                        // that starts past the end is skipped.
                        if ((originalText as Any) is Spanned) {
                            val sp = originalText as Any as Spanned
                            val spans = sp.getSpans(0, sp.length, Any::class.java)
                            val finalTextLength = finalText.length
                            var k = 0

                            while (k < spans.size) {
                                val span = spans[k]
                                val start = sp.getSpanStart(span)
                                val end = sp.getSpanEnd(span)
                                val flags = sp.getSpanFlags(span)

                                if (start <= finalTextLength) {
                                    finalText.setSpan(span, start, Math.min(end, finalTextLength), flags)

                                }

                                k++
                            }
                        }
                        // Writing only when the text differs avoids a needless relayout, and
                        // settingText keeps originalText holding the full text.
                        if (finalText != text) {
                            settingText = true
                            try {
                                text = finalText
                            } finally {
                                settingText = false
                            }
                        }

                        // Cleared only when truncation ran; if the text fits within maxLines, the
                        // check repeats on every draw.
                        needsEllipsizing = false
                    }
                }
            }
        }

        super.onDraw(canvas)
    }

    /**
     * A new width changes the line breaks, so truncation is redone on the next draw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (addEllipsize) {
            needsEllipsizing = true
        }
    }

    /**
     * Text set from outside becomes the new originalText; text written while settingText is true
     * is ignored here.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        if (addEllipsize && !settingText) {
            originalText = text.toString()
            needsEllipsizing = true
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // With conversion off, a null text still goes through convertText, because the elvis falls
        // back whenever unconvertedText is null.
        val unconvertedText = if (!convertMyanmarText) text else null
        super.setText(unconvertedText ?: ChatBinder.convertText(text), type)

        // The locale typeface, when getLocaleTypeface returns one, is applied again on every
        // setText.
        getLocaleTypeface()?.let {
            typeface = it
        }
    }
}
