package org.ElvaNor.CAGExhibition.stage

import app.util.show
import app.util.hide
import android.animation.Animator
import android.widget.TextView
import java.util.concurrent.atomic.AtomicReference

class StageTextAnimatorListener(private val textRef: AtomicReference<TextView?>,
    private val imageRef: AtomicReference<StageImageView?>,
    private val activity: StageActivity) : Animator.AnimatorListener {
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
