/*
 * Arrow-style button whose expanded state is its rotation: 180 degrees means expanded, 0 means
 * collapsed. animateRotation sets the final rotation at once and plays a 200 ms turn that starts
 * from the old angle. setExpand jumps straight to a state without animating. Both cancel an
 * animation that is still running.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateButton extends AppCompatImageView {

    public Animation rotateAnimation;
    public boolean animating = false;

    public RotateButton(Context context) {
        this(context, null);
    }

    public RotateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getDrawable() == null) {
            // A default image is set only when the layout did not supply one.
            setImageResource(2131165390);
        }
    }

    public void animateRotation(boolean expandView) {
        if (animating) {
            rotateAnimation.cancel();
        }
        // The animation runs relative to the rotation just set. Collapsing sets 0 and animates
        // from 180 to 0; expanding sets 180 and animates from -180 to 0. Either way, on screen the
        // arrow turns about its centre from the old angle to the new one.
        if (!expandView) {
            setRotation(0);
            rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            setRotation(180);
            rotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        this.startAnimation(rotateAnimation);
    }

    /**
     * Reads the rotation set at the start of a change, so it reports the target state even while
     * the animation is still playing.
     */
    public boolean isExpanded() {
        return getRotation() == 180;
    }

    public void setExpand(boolean expand) {
        if (expand) {
            setRotation(180);
        } else {
            setRotation(0);
        }
        if (animating && rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }
}
