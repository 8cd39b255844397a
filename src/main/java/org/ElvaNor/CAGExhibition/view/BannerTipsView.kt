/*
 * Shows a banner tip with a pressing-hand animation and two pulsing rings, each played by a
 * ValueAnimator kept in one list. The ring animators restart 600 ms after each end while looping
 * is true. Attaching to a window turns looping back on and starts any idle animator; detaching
 * turns it off and cancels them all. The layout is inflated in the constructor, so every child
 * lookup depends on view_banner_tips providing those ids.
 */
package org.ElvaNor.CAGExhibition.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import app.view.animations.AlphaUpdateListener
import app.view.animations.BannerTipsLoopListener
import app.view.animations.BannerTipsClickListener
import app.view.animations.ScaleUpdateListener

import carbon.widget.ConstraintLayout
import carbon.widget.TextView

import com.blankj.utilcode.util.SizeUtils

import com.blankj.utilcode.util.BarUtils

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.util.LocaleUtil

class BannerTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the hand animator and both ring animators, so attach and detach can restart or cancel
     * them together.
     */
    private val animators = mutableListOf<ValueAnimator>()
    /**
     * Read when a ring's delayed restart fires, so clearing this flag ends the restart cycle.
     */
    var looping = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner_tips, this, true)

        // In right-to-left locales the line image is mirrored horizontally by a negative x scale.
        if (LocaleUtil.isRtl()) {
            // 反向 横线
            findViewById<ImageView>(R.id.line).scaleX = -1f
        }

        // 添加手指点击动画
        val handView = findViewById<ImageView>(R.id.iv_hand2)
        // After a 600 ms delay, four values over 800 ms give three equal segments of about 267 ms
        // each: shrink to 0.8, hold, then grow back to 1.
        val handAnimator = ValueAnimator.ofFloat(1f, 0.8f, 0.8f, 1f).apply {
            startDelay = 600
            duration = 800
            interpolator = DecelerateInterpolator()
            addUpdateListener(ScaleUpdateListener(handView))
            addListener(BannerTipsLoopListener(this@BannerTipsView, this))
        }

        // 外圈显示隐藏
        val circle1View = findViewById<carbon.widget.ImageView>(R.id.circle1)
        val m1 = createPulseAnimator(circle1View, 0f, 0.08f, 0.08f, 0f)

        // 外圈显示隐藏
        val circle2View = findViewById<carbon.widget.ImageView>(R.id.circle2)
        // Uses the same timing as the first ring, but its rise starts one segment later, about 267
        // ms, so the two rings pulse out of step.
        val m2 = createPulseAnimator(circle2View, 0f, 0f, 0.08f, 0f)

        animators += listOf(handAnimator, m1, m2)
        handAnimator.start()
        m1.start()
        m2.start()

        // 设置缩放城中心点
        findViewById<ImageView>(R.id.iv_hand2).run {
            // Measuring with 0 specs (unspecified) gives the hand's natural width before layout.
            // Putting the pivot at half that width and at the top anchors the scaling to the top
            // center.
            measure(
                0,
                0,
            )
            pivotX = measuredWidth / 2f
            pivotY = (0).toFloat()
        }

        // Places iv_toc below the status bar plus 2 dp; for example, a 72 px bar at density 3
        // gives 72 + 6 = 78 px.
        findViewById<carbon.widget.ImageView>(R.id.iv_toc).marginTop =
            (BarUtils.getStatusBarHeight() + SizeUtils.dp2px(2f))
        findViewById<TextView>(R.id.button).setOnClickListener(BannerTipsClickListener(this))
    }

    fun createPulseAnimator(
        targetView: View,
        vararg values: Float,
    ): ValueAnimator {
        return ValueAnimator.ofFloat(*values).run {
            startDelay = 600
            duration = 800
            interpolator = DecelerateInterpolator()
            addUpdateListener(AlphaUpdateListener(targetView))

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The looping check runs when the post fires, not when it is posted, so
                    // clearing looping in between drops the restart.
                    postDelayed({ if (looping) start() }, 600)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            this
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        looping = true
        // isStarted is also true during the start delay, so only animators that have ended or been
        // cancelled are started again.
        animators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // looping is cleared before cancel because cancelling an animator also delivers
        // onAnimationEnd, and the restart it posts must then see false.
        looping = false
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }
}
