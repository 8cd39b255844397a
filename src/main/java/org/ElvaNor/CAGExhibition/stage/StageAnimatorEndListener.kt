/*
 * When the closing animation ends, shows the banner's shared image if one was found, then finishes
 * the stage through StageActivity.finishStage. overridePendingTransition(0, 0) suppresses the
 * window animation so nothing plays after the custom one. The other callbacks do nothing.
 */
package org.ElvaNor.CAGExhibition.stage

import app.util.show
import android.animation.Animator
import android.view.View
import java.util.concurrent.atomic.AtomicReference

class StageAnimatorEndListener(private val elementRef: AtomicReference<StageImageView?>,
    private val activity: StageActivity) : Animator.AnimatorListener {
    /** The banner's shared image found by StageActivity.finish (missing when not on screen). */
    constructor(element: View?, activity: StageActivity) :
        this(AtomicReference(element as StageImageView?), activity)

    override fun onAnimationEnd(animator: Animator) {
        elementRef.get()?.let { it.show() }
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
