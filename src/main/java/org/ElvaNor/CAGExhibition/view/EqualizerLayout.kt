package org.ElvaNor.CAGExhibition.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import carbon.widget.FrameLayout
import g.k.h_2
import i.d.a.c.d0

class EqualizerLayout : FrameLayout {
    private var enterAnimator: Animator? = null
    private var runningAnimator: Animator? = null

    companion object {
        const val STATE_IDLE = 0
    }

    constructor(context: Context?) : super(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun animateHide() {
        // A running show animation is cancelled first, so that the two animations never change
        // alpha and scale at the same time.
        enterAnimator?.cancel()

        // Only acts when d0.g(this) holds. Otherwise the call does nothing.
        if (d0.g(this)) {
            // A second call during a hide that is still running is ignored, so the fade is not
            // restarted from full size.
            if (runningAnimator != null && runningAnimator!!.isRunning) {
                return
            }
            val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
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

                // The view is hidden through d0.b before alpha and scale go back to 1, so it comes
                // back at full size the next time it is shown.
                override fun onAnimationEnd(animation: Animator) {
                    d0.b(this@EqualizerLayout, false, 1)
                    alpha = 1.0f
                    scaleX = 1.0f
                    scaleY = 1.0f
                }

                // Nothing is reset on cancel, so a cancelled hide leaves alpha and scale partway
                // through.
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.start()
            this@EqualizerLayout.runningAnimator = animator

        }
    }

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
}
