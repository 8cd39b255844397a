/*
 * Lets the user drag the activity's content view downward, then either snaps it back into place or
 * slides it off screen and finishes the activity. The owning activity forwards touch events
 * through forwardTouchEvent, which feeds a GestureDetector. Its scroll callback moves contentView,
 * and its fling callback chooses between snapping back and slideOutAndClose. The tracking,
 * dragging, startY and hitRect fields are driven by the activity's touch dispatch, while animating
 * blocks further input. The helper observes the activity lifecycle and drops its activity
 * reference on destroy.
 */
package org.ElvaNor.CAGExhibition.video

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.video.FinishActivityRunnable
import app.video.RestoreStatusBarRunnable
import app.video.SlidingCloseRunnable
import app.util.StatusBarUtils
import kotlin.math.abs

class SlidingCloseHelper(
        activity: AppCompatActivity?,
        val targetView: View
) : LifecycleObserver {
    /**
     * Nulled by release on destroy; after construction the window is reached only through safe
     * calls.
     */
    @JvmField
    var activity: AppCompatActivity?
    @JvmField
    val contentView: View
    val touchSlop: Int = ViewConfiguration.get(activity).scaledTouchSlop
    @JvmField
    var animating = false
    var tracking = false
    /**
     * Turning it off cancels any running animation and puts the content back at translation 0.
     * While it stays off, forwardTouchEvent ignores all events.
     */
    var enabled = true
        get() = field
        set(value) {
            field = value
            if (!value) {
                animating = false
                contentView.animate().cancel()
                contentView.translationY = 0f
            }
        }
    @JvmField
    var flinging = false
    val interpolator: AccelerateInterpolator by lazy {
        AccelerateInterpolator(2f)
    }
    var startY = 0f
    var dragging = false
    val hitRect = Rect()
    val transparentBackground = ColorDrawable(0)
    val gestureDetector = GestureDetector(activity, object : GestureDetector.OnGestureListener {
        override fun onShowPress(event: MotionEvent?) {
        }

        override fun onSingleTapUp(event: MotionEvent?): Boolean {
            return false
        }

        override fun onDown(event: MotionEvent): Boolean {
            flinging = false
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            flinging = true
            // Upward flings, or releases before the content has moved a tenth of the real screen
            // height, snap back over 300 ms. For example, with a height of 2000, a downward fling
            // at 150 px returns to 0, while one at 250 px closes the screen. No animation starts
            // if the content is already at 0.
            if (velocityY < 0f || contentView.translationY < StatusBarUtils.getRealScreenHeight() / 10) {
                if (contentView.translationY != 0f) {
                    animating = true
                    contentView.animate().run {
                        translationY(0f)
                        setDuration(300)
                        setInterpolator(this@SlidingCloseHelper.interpolator)
                        withEndAction(RestoreStatusBarRunnable(this@SlidingCloseHelper))
                        start()
                    }
                }
            } else {
                slideOutAndClose()
            }

            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (e1 != null && e2 != null) {
                // Movement is applied only past touchSlop and only downward. The translation is
                // the distance from the gesture's first event, clamped to 0 for upward drags.
                if (abs(e1.rawY - e2.rawY) > touchSlop) {
                    contentView.translationY = (e2.rawY - e1.rawY).takeIf {
                        it > 0
                    } ?: 0f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The status bar turns transparent while the content is displaced and
                        // black once it is back at 0, and it is written only when the color
                        // actually changes.
                        val statusBarColor = if (contentView.translationY != 0f) {
                            0
                        } else {
                            Color.BLACK
                        }

                        val activity = this@SlidingCloseHelper.activity
                        if (activity != null) {
                            if (activity.window.statusBarColor != statusBarColor) {
                                activity.window.statusBarColor = statusBarColor
                            }
                        }
                    }
                }
            }
            return false
        }

        override fun onLongPress(event: MotionEvent?) {

        }

    })

    init {
        this.activity = activity
        // The activity must be non-null at construction, since finding the content view and
        // registering for the lifecycle both dereference it.
        contentView = this.activity!!.findViewById(android.R.id.content)
        this.activity!!.lifecycle.addObserver(this)
        // Long press is disabled so that a finger held still before dragging does not stop the
        // detector from reporting scrolls.
        gestureDetector.setIsLongpressEnabled(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        activity = null
    }

    fun slideOutAndClose() {
        // Uses the same transparent background as a tracked drag and clears the status bar color.
        // It then animates the content down by the full real screen height over 300 ms, after
        // which FinishActivityRunnable runs.
        activity?.window?.setBackgroundDrawable(transparentBackground)
        animating = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.setStatusBarColor(0)
        }
        contentView.animate()
                .translationY(StatusBarUtils.getRealScreenHeight().toFloat())
                .setDuration(300)
                .setInterpolator(interpolator)
                .withEndAction(FinishActivityRunnable(this))
                .start()
    }

    fun forwardTouchEvent(event: MotionEvent) {
        // Events are dropped while disabled or animating. Otherwise each one goes to the detector
        // and is also posted with this helper to the content view's queue.
        if (enabled && !animating) {
            gestureDetector.onTouchEvent(event)
            contentView.post(SlidingCloseRunnable(event, this))
        }
    }
}
