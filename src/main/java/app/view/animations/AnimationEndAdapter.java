package app.view.animations;

import android.animation.Animator;

/**
 * An animator listener for listeners that only act when the animation ends: the other callbacks
 * do nothing.
 */
public abstract class AnimationEndAdapter implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animator animation);

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
