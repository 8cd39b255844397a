/*
 * When the text animation ends, resets the subtitle's translationY and shows the shared image,
 * each only if present. It then hides the activity's decor view and finishes through
 * StageActivity.finishStage with no window animation. The order matters, because the banner views
 * are restored before the stage activity goes away. The other callbacks are empty.
 */
package org.ElvaNor.CAGExhibition.stage

import app.util.show
import app.util.hide
import android.animation.Animator
import android.view.View
import android.widget.TextView
import java.util.concurrent.atomic.AtomicReference

class StageTextAnimatorListener(private val textRef: AtomicReference<TextView?>,
    private val imageRef: AtomicReference<StageImageView?>,
    private val activity: StageActivity) : Animator.AnimatorListener {
    /** The banner's subtitle and shared image found by StageActivity.finish (either may be missing). */
    constructor(text: TextView?, image: View?, activity: StageActivity) :
        this(AtomicReference(text), AtomicReference(image as StageImageView?), activity)

    override fun onAnimationEnd(animator: Animator) {
        textRef.get()?.translationY = 0f
        imageRef.get()?.let { it.show() }
        activity.window.decorView.hide(false)
        StageActivity.finishStage(activity)
        activity.overridePendingTransition(0, 0)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}
