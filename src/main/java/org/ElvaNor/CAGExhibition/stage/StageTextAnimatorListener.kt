package org.ElvaNor.CAGExhibition.stage

import android.animation.Animator
import android.widget.TextView
import i.d.a.c.d0
import java.util.concurrent.atomic.AtomicReference

class StageTextAnimatorListener(private val textRef: AtomicReference<TextView?>,
    private val imageRef: AtomicReference<StageImageView?>,
    private val activity: StageActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        textRef.get()?.translationY = 0f
        imageRef.get()?.let { d0.p(it) }
        d0.a(activity.window.decorView, false)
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
