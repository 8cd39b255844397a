/*
 * Connects a ValueAnimator to one LrcView: on every animation frame, the view's state is updated
 * from the animator and a redraw is requested.
 */
package app.lyric;

import android.animation.ValueAnimator;

import me.zhengken.lyricview.LrcView;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final LrcView lrcView;

    public AnimatedValueListener(LrcView lrcView) {
        this.lrcView = lrcView;
    }

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Stores the animated value in F and redraws the view.
        lrcView.F = (Float) valueAnimator.getAnimatedValue();
        lrcView.invalidate();
    }
}
