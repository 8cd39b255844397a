/*
 * Copies a ValueAnimator's current value into the progress of the container's motion_layout on
 * every frame, so the animator must produce Float values or the cast fails.
 */
package chat.home

import android.animation.ValueAnimator
import androidx.constraintlayout.motion.widget.MotionLayout
import org.lorsavan.livechat.HomeChatContainer
import org.lorsavan.livechat.R

class MotionProgressListener(val container: HomeChatContainer) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        container.findViewById<MotionLayout>(R.id.motion_layout).progress = progress
    }
}
