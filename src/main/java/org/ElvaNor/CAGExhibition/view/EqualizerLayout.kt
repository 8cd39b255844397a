/*
 * Carbon FrameLayout that can fade and shrink itself out of view with animateHide, and that
 * forwards margins and maximum size the same way as the other Carbon wrappers. animateHide first
 * cancels enterAnimator if one is set. If the view is visible and no hide is running, it animates
 * alpha and both scales together from 1 to 0 over 200 ms. At the end it hides the view and puts
 * alpha and scale back to 1. runningAnimator holds the last hide so that calls made while it runs
 * are ignored.
 */
package org.ElvaNor.CAGExhibition.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import carbon.widget.FrameLayout
import carbon.view.MarginView
import app.util.hide
import app.util.isVisible

class EqualizerLayout : FrameLayout {
    /**
     * Cancelled at the start of animateHide so it and the hide do not both drive alpha and scale.
     */
    private var enterAnimator: Animator? = null
    /**
     * Last hide animator started; animateHide checks isRunning on it.
     */
    private var runningAnimator: Animator? = null

    companion object {
        const val STATE_IDLE = 0
    }

    constructor(context: Context?) : super(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun animateHide() {
        enterAnimator?.cancel()

        if (isVisible()) {
            // A second call during the 200 ms hide returns here rather than restarting the fade
            // from 1.0.
            if (runningAnimator != null && runningAnimator!!.isRunning) {
                return
            }
            val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
            // One value drives alpha, scaleX and scaleY together; at 0.5 the view is half
            // transparent and half size around its pivot.
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                alpha = value
                scaleX = value
                scaleY = value
            }
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 200L
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Alpha and scale go back to 1 after hide(), so the view appears opaque and full
                // size the next time it is shown.
                override fun onAnimationEnd(animation: Animator) {
                    this@EqualizerLayout.hide()
                    alpha = 1.0f
                    scaleX = 1.0f
                    scaleY = 1.0f
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.start()
            this@EqualizerLayout.runningAnimator = animator

        }
    }

    /**
     * The margin setters pass this view to the MarginView helper of the same name.
     */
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

    /**
     * The maximum-size accessors map onto the base maxWidth and maxHeight.
     */
    override fun getMaximumWidth() = getMaxWidth()

    override fun setMaximumWidth(value: Int) {
        setMaxWidth(value)
    }

    override fun getMaximumHeight() = getMaxHeight()

    override fun setMaximumHeight(value: Int) {
        setMaxHeight(value)
    }
}
