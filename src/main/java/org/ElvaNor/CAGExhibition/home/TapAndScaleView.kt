/*
 * Layout that shrinks to scale about its centre over 200 ms when pressed and returns to full size
 * on release or cancel. Each fresh press calls listener before the animation starts, which
 * BannerAdapter uses to record the backdrop position. Every event except a down arriving during
 * the press animation is still passed to the parent's onTouchEvent.
 */
package org.ElvaNor.CAGExhibition.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import carbon.widget.ConstraintLayout

class TapAndScaleView : ConstraintLayout {

    /**
     * Kept so a later press or release can check whether the previous animation is still running.
     */
    private var pressAnimator: AnimatorSet? = null
    private var releaseAnimator: AnimatorSet? = null
    var listener: (() -> Unit)? = null
    /**
     * Target size while pressed; 0.99 shrinks by 1%.
     */
    var scale = 0.99f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Shrinks slightly while pressed and scales back on release or cancel
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A repeated down while shrinking is consumed without calling listener or restarting.
            if (pressAnimator?.isRunning == true) {
                return true
            }
            listener?.invoke()
            pivotX = (width / 2).toFloat()
            pivotY = (height / 2).toFloat()
            val scalePressAnimX = ObjectAnimator.ofFloat(this, "scaleX", scale)
            val scalePressAnimY = ObjectAnimator.ofFloat(this, "scaleY", scale)
            pressAnimator = AnimatorSet().apply {
                play(scalePressAnimX).with(scalePressAnimY)
                duration = 200
                start()
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Ending the press animation jumps to the pressed size so the release starts from a
            // settled value.
            if (pressAnimator?.isRunning == true) {
                pressAnimator?.end()
            }
            // A release animation already running is left to finish.
            if (releaseAnimator?.isRunning == true) {
                return super.onTouchEvent(event)
            }
            pivotX = (width / 2).toFloat()
            pivotY = (height / 2).toFloat()
            val scaleReleaseAnimX = ObjectAnimator.ofFloat(this, "scaleX", 1f)
            val scaleReleaseAnimY = ObjectAnimator.ofFloat(this, "scaleY", 1f)
            releaseAnimator = AnimatorSet().apply {
                play(scaleReleaseAnimX).with(scaleReleaseAnimY)
                duration = 200
                start()
            }
        }
        return super.onTouchEvent(event)
    }
}
