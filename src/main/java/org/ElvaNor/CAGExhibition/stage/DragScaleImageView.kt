/*
 * An image view in which a two-finger pinch lifts a copy of the image into a dimmed full-screen
 * layer on the window's decor view, where the copy then moves and scales with the fingers. When a
 * finger lifts or the gesture is cancelled, the copy and the view animate back, and the layer is
 * removed. onTouch drives the state machine in gestureState, and animateReset and removeOverlay
 * undo it. While the layer is shown, the status and navigation bars are hidden and the content
 * padding grows by topOffset and bottomOffset; removeOverlay takes these off again, so each
 * opening must be paired with one removal.
 */
package org.ElvaNor.CAGExhibition.stage

import com.blankj.utilcode.util.BarUtils
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import app.util.StatusBarUtils

import kotlin.math.max
import kotlin.math.sqrt

import org.ElvaNor.CAGExhibition.view.RatioImageView

class DragScaleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RatioImageView(context, attrs, defStyle),
    View.OnTouchListener {

    // Pinch-related properties
    private var isPinching = false
    /**
     * Pixel distance between the first two pointers, taken on pointer down and again when the
     * overlay opens. The scale factor in ACTION_MOVE divides by it.
     */
    private var startDistance = 0f
    /**
     * Latest midpoint of the two pointers; when the overlay opens it becomes the pivot for
     * scaling.
     */
    private var midPoint: PointF? = null

    /**
     * True while the reset animation runs; onTouch then consumes every event and clears
     * gestureState.
     */
    private var isAnimating = false
    /**
     * Set on each transforming move, so onTouch reports the final up or cancel of that gesture as
     * consumed.
     */
    private var isTransforming = false
    /**
     * Full-screen layer added to the decor view that holds floatingImage; it is non-null only
     * while an overlay is shown.
     */
    private var overlayLayout: FrameLayout? = null
    private var floatingImage: RatioImageView? = null
    /**
     * Padding added to the content view while the overlay is shown. removeOverlay subtracts the
     * same values, so they must not change in between.
     */
    private var bottomOffset = 0
    private var topOffset = 0

    /**
     * gestureState values: stateReleased after a finger lifts, and stateTransform while the copy
     * follows the fingers. In stateReleased, no new pinch can be armed until ACTION_UP,
     * ACTION_CANCEL or a touch during the animation resets the state to 0.
     */
    private val stateReleased = 1
    private val stateTransform = 2

    // 0 means no pinch is in progress
    private var gestureState = 0
    /**
     * Finger midpoint captured when the overlay opens; each move translates by the offset of the
     * current midpoint from it.
     */
    private val startPoint = PointF()

    /**
     * The view is its own touch listener, so every touch on it goes through onTouch.
     */
    init {
        setOnTouchListener(this)
    }

    /**
     * Euclidean distance between pointer 0 and pointer 1, so the event needs at least two
     * pointers; for example, (0,0) and (30,40) give 50.
     */
    private fun pointerDistance(event: MotionEvent): Float {
        val x = event.getX(1) - event.getX(0)
        val y = event.getY(1) - event.getY(0)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Average of the two pointer positions; for example, (100,200) and (300,400) give (200,300).
     */
    private fun midpoint(event: MotionEvent): PointF {
        val x = (event.getX(1) + event.getX(0)) / 2
        val y = (event.getY(1) + event.getY(0)) / 2
        return PointF(x, y)
    }

    /**
     * If this view carries any translation or scale, animates both the floating copy and this view
     * back to identity over 200 ms and removes the overlay at the end; otherwise it removes the
     * overlay at once.
     */
    private fun animateReset() {
        if (translationX != 0f || translationY != 0f || scaleX != 1f || scaleY != 1f) {
            val v = floatingImage
            if (v != null) {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(v, "translationX", v.translationX, 0f),
                        ObjectAnimator.ofFloat(v, "translationY", v.translationY, 0f),
                        ObjectAnimator.ofFloat(v, "scaleX", v.scaleX, 1f),
                        ObjectAnimator.ofFloat(v, "scaleY", v.scaleY, 1f),
                        ObjectAnimator.ofFloat(this@DragScaleImageView, "translationX", translationX, 0f),
                        ObjectAnimator.ofFloat(this@DragScaleImageView, "translationY", translationY, 0f),
                        ObjectAnimator.ofFloat(this@DragScaleImageView, "scaleX", scaleX, 1f),
                        ObjectAnimator.ofFloat(this@DragScaleImageView, "scaleY", scaleY, 1f)
                    )
                    setInterpolator(AccelerateDecelerateInterpolator())
                    setDuration(200L)
                    // isAnimating blocks touch handling for the length of the animation, and the
                    // overlay is removed on a normal end.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            isAnimating = true
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            isAnimating = false
                            removeOverlay()
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                    start()
                }
            }
        } else {
            removeOverlay()
        }
    }

    /**
     * Reverses the overlay opening done in onTouch: it detaches the layer, shows the status and
     * navigation bars again and subtracts the two offsets from the content padding. The early
     * return makes a repeated call do nothing.
     */
    private fun removeOverlay() {
        val v = overlayLayout ?: return
        ((context as Activity).window.decorView as ViewGroup).removeView(v)
        overlayLayout = null
        floatingImage = null
        StatusBarUtils.setStatusBarVisible(context as Activity, true)
        StatusBarUtils.setNavigationBarVisible(context as Activity, true)
        with(
            (context as Activity).findViewById<FrameLayout>(android.R.id.content)
        ) {
            setPadding(
                paddingLeft,
                paddingTop - topOffset,
                paddingRight,
                paddingBottom - bottomOffset
            )
        }
    }

    /**
     * Both deprecated getters just forward to maxHeight and maxWidth.
     */
    @Deprecated(
        "Use {@link #getMaxHeight()} instead.",
        replaceWith = ReplaceWith("maxHeight")
    )
    override fun getMaximumHeight(): Int {
        return maxHeight
    }

    @Deprecated(
        "Use {@link #getMaxWidth()} instead.",
        replaceWith = ReplaceWith("maxWidth")
    )
    override fun getMaximumWidth(): Int {
        return maxWidth
    }

    /**
     * Returns true while a pinch or transform is active, so the view keeps receiving the event
     * stream; otherwise it returns false.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var touchEnded = false
        // While the reset animation runs, every event is consumed and the state goes back to 0, so
        // no new pinch starts over the animating copy.
        if (isAnimating) {
            gestureState = 0
            return true
        }
        // Masking with 255 drops the pointer index bits and leaves the bare action code.
        when (event.getAction() and 255) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger arms a pinch only from the idle state, and only when the fingers
                // start more than 10 px apart.
                if (gestureState == 0) {
                    startDistance = pointerDistance(event)
                    if (startDistance > 10.0f) {
                        isPinching = true
                    }
                }
            }
            // Lifting any finger ends the pinch and starts the return animation.
            MotionEvent.ACTION_POINTER_UP -> {
                isPinching = false
                gestureState = stateReleased
                animateReset()
            }
            MotionEvent.ACTION_MOVE -> if (isPinching) {
                // Stops the parent from intercepting the following move events.
                parent.requestDisallowInterceptTouchEvent(true)
                // With the overlay already open, this branch moves and scales this view, then
                // copies the same values to the floating image so the copy tracks the fingers.
                if (gestureState == stateTransform) {
                    isTransforming = true
                    midPoint = midpoint(event)
                    val dx = midPoint!!.x - startPoint.x
                    val dy = midPoint!!.y - startPoint.y
                    translationX = translationX + dx
                    translationY = translationY + dy
                    val distance = pointerDistance(event)
                    // The scale is distance over startDistance, applied to the current scale and
                    // clamped at 1. For example, 300 px against 200 px multiplies by 1.5, and the
                    // image never shrinks below its original size.
                    if (distance > 10.0f) {
                        val scale = distance / this.startDistance
                        scaleX = max(scaleX * scale, 1.0f)
                        scaleY = max(scaleY * scale, 1.0f)
                    }
                    val v = floatingImage
                    if (v != null) {
                        v.translationX = translationX
                        v.translationY = translationY
                        v.scaleX = scaleX
                        v.scaleY = scaleY
                    }
                } else if (gestureState == 0) {
                    val distance = pointerDistance(event)
                    if (distance > 10.0f && distance / startDistance > 1.2f) {
                        // The copy takes this view's drawable, scale type, image matrix and ratio
                        // so that it looks the same.
                        floatingImage = RatioImageView(context).apply {
                            setImageDrawable(this@DragScaleImageView.drawable)
                            setScaleType(this@DragScaleImageView.scaleType)
                            setImageMatrix(this@DragScaleImageView.imageMatrix)
                            ratio = this@DragScaleImageView.ratio
                        }
                        // Total height of the display cutouts touching the top edge
                        val statusBarHeight: Int = if (StatusBarUtils.hasDisplayCutout(context as Activity)) {
                            var cutoutHeight = 0
                            // Cutout insets are read only on API 28 and up; older versions count
                            // 0. Each bounding rect whose top is 0 adds its height, so one rect
                            // from 0 to 80 gives 80.
                            if (Build.VERSION.SDK_INT >= 28) {
                                val displayCutout =
                                    (context as Activity).window.decorView?.rootWindowInsets?.displayCutout
                                if (displayCutout != null) {
                                    for (rect in displayCutout.boundingRects) {
                                        if (rect.top == 0) {
                                            cutoutHeight += rect.bottom - rect.top
                                        }
                                    }
                                }
                            }
                            cutoutHeight
                        } else {
                            0
                        }
                        // Places the copy at this view's window position, shifted up by the top
                        // cutout height, with the same layout width and height.
                        var location = IntArray(2)
                        getLocationInWindow(location)
                        val imageParams = FrameLayout.LayoutParams(
                            layoutParams.width,
                            layoutParams.height
                        ).apply {
                            leftMargin = location[0]
                            topMargin = location[1] - statusBarHeight
                        }
                        val frameLayout = FrameLayout(context).apply {
                            setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                            // Semi-transparent black backdrop behind the copy.
                            setBackgroundColor(0x26000000)
                            addView(floatingImage, imageParams)
                        }
                        overlayLayout = frameLayout
                        location = IntArray(2)
                        val window = (context as Activity).window
                        val decorView = window?.decorView as ViewGroup
                        decorView.addView(overlayLayout)
                        decorView.getLocationInWindow(location)
                        val contentLayout: FrameLayout =
                            (context as Activity).findViewById(android.R.id.content)
                        val contentLocation = IntArray(2)
                        contentLayout.getLocationInWindow(contentLocation)
                        // bottomOffset is the gap between the decor view's bottom and the content
                        // view's bottom, for example 2400 - 2280 = 120. topOffset is the status
                        // bar height minus the cutout height, for example 96 - 80 = 16. Both are
                        // added to the content padding before the bars are hidden.
                        val decorBottom: Int = location[1] + decorView.height
                        val contentBottom: Int = contentLocation[1] + contentLayout.height
                        bottomOffset = decorBottom - contentBottom
                        topOffset = StatusBarUtils.getStatusBarHeight() - statusBarHeight
                        contentLayout.setPadding(
                            contentLayout.paddingLeft,
                            contentLayout.paddingTop + topOffset,
                            contentLayout.paddingRight,
                            contentLayout.paddingBottom + bottomOffset
                        )
                        StatusBarUtils.setStatusBarVisible(context as Activity, false)
                        StatusBarUtils.setNavigationBarVisible(context as Activity, false)
                        // From here on, moves take the transform branch. startDistance and
                        // startPoint are reset to the current fingers, so scale and translation
                        // are measured from the moment the overlay opened.
                        gestureState = stateTransform
                        startDistance = pointerDistance(event)
                        val midpoint: PointF = midpoint(event)
                        midPoint = midpoint
                        val midX: Float = midpoint.x
                        // The pivot sits at the finger midpoint so scaling grows around the
                        // fingers, and the copy gets the same pivot.
                        setPivotX(midX)
                        val y: Float = midPoint!!.y
                        setPivotY(y)
                        val v2 = floatingImage
                        if (v2 != null) {
                            v2.pivotX = pivotX
                            v2.pivotY = pivotY
                        }
                        val x: Float = midPoint!!.x
                        val startY: Float = midPoint!!.y
                        startPoint.set(x, startY)
                    }
                }
            }
            // Lifting the last finger resets the pinch state without starting an animation.
            MotionEvent.ACTION_UP -> {
                isPinching = false
                gestureState = 0
                touchEnded = true
            }
            // Cancel clears every flag and animates back.
            MotionEvent.ACTION_CANCEL -> {
                isPinching = false
                isTransforming = false
                gestureState = 0
                animateReset()
                touchEnded = true
            }
        }
        // The event that ends a transform is reported as consumed once, and isTransforming is
        // cleared for the next gesture.
        if (touchEnded && isTransforming) {
            isTransforming = false
            return true
        }
        return isPinching || isTransforming
    }

    @Deprecated(
        "use {@link #setMaxHeight(int)} instead.",
        replaceWith = ReplaceWith("setMaxHeight(maximumHeight)")
    )
    /**
     * Both deprecated setters forward to setMaxHeight and setMaxWidth.
     */
    override fun setMaximumHeight(maximumHeight: Int) {
        setMaxHeight(maximumHeight)
    }

    @Deprecated(
        "use {@link #setMaxWidth(int)} instead.",
        replaceWith = ReplaceWith("setMaxWidth(maximumWidth)")
    )
    override fun setMaximumWidth(maximumWidth: Int) {
        setMaxWidth(maximumWidth)
    }
}
