/*
 * Shows a row or column of small indicator views inside a LinearLayout, one per page, with one of
 * them marked as selected. init runs from every constructor. It reads sizes, drawables and
 * animator resources from XML attributes or defaults, and builds four animators. setIndicators
 * resizes the child list to a count and applies the end state of the instant animators to each
 * child. selectIndicator moves the mark using the animated pair. Both methods share
 * currentPosition, which records the selected index so that repeat selections are ignored.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import me.relex.circleindicator.R;

public class BaseCircleIndicator extends LinearLayout {

    /**
     * Sizes and margin are in pixels. They are -1 until init runs, and init turns any negative
     * value into a 5dp default.
     */
    public int indicatorMargin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    /**
     * The select/unselect pair animates changes made by selectIndicator. The instant pair has
     * duration 0 and is run to its end in setIndicators, so the final state applies at once.
     */
    public Animator selectAnimator;
    public Animator unselectAnimator;
    public Animator selectInstantAnimator;
    public Animator unselectInstantAnimator;

    /**
     * Background resource ids for the selected child and for every other child.
     */
    public int selectedDrawable;
    public int unselectedDrawable;
    /**
     * Index of the selected child, or -1 when none is selected. It can point past the last child,
     * because it is stored even when no child exists at that index.
     */
    public int currentPosition = -1;
    /**
     * Called once for every child on each setIndicators call, including children that already
     * existed.
     */
    public IndicatorCreatedListener indicatorCreatedListener;

    public BaseCircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Appends one child with the configured size. The margin goes on both sides along the given
     * orientation, so neighbouring dots sit 2 × margin apart. No background is set here;
     * setIndicators sets it afterwards.
     */
    public void addIndicator(final int orientation) {
        final View indicator = new View(getContext());
        final LayoutParams params = generateDefaultLayoutParams();
        params.width = indicatorWidth;
        params.height = indicatorHeight;
        if (orientation == HORIZONTAL) {
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
        } else {
            params.topMargin = indicatorMargin;
            params.bottomMargin = indicatorMargin;
        }
        addView(indicator, params);
    }

    public void selectIndicator(final int position) {
        if (currentPosition == position) {
            return;
        }
        // end() jumps a running animator to its final values before it is retargeted, so the dot
        // it was animating is not left part-way through.
        if (unselectAnimator.isRunning()) {
            unselectAnimator.end();
            unselectAnimator.cancel();
        }
        if (selectAnimator.isRunning()) {
            selectAnimator.end();
            selectAnimator.cancel();
        }
        // getChildAt returns null for an index outside the children, so a stale or out-of-range
        // position is skipped instead of failing.
        if (currentPosition >= 0) {
            final View currentIndicator;
            if ((currentIndicator = getChildAt(currentPosition)) != null) {
                currentIndicator.setBackgroundResource(unselectedDrawable);
                unselectAnimator.setTarget(currentIndicator);
                unselectAnimator.start();
            }
        }

        final View indicator;
        if ((indicator = getChildAt(position)) != null) {
            indicator.setBackgroundResource(selectedDrawable);
            selectAnimator.setTarget(indicator);
            selectAnimator.start();
        }
        // Stored even when no child exists at position, so a later call with the same index
        // returns early.
        this.currentPosition = position;
    }

    /**
     * Relies on init having created the instant animators, which every constructor does.
     */
    public void setIndicators(int count, int selectedPosition) {
        if (selectInstantAnimator.isRunning()) {
            selectInstantAnimator.end();
            selectInstantAnimator.cancel();
        }
        if (unselectInstantAnimator.isRunning()) {
            unselectInstantAnimator.end();
            unselectInstantAnimator.cancel();
        }

        int childCount = getChildCount();
        // Trims or grows from the end. With 5 children and count 3, removeViews(3, 2) drops
        // indices 3 and 4. With count 7, two new children are appended in the current orientation.
        if (count < childCount) {
            removeViews(count, childCount - count);
        } else if (count > childCount) {
            final int addCount = count - childCount;
            final int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }

        View indicator;
        for (int i = 0; i < count; i++) {
            indicator = getChildAt(i);
            if (selectedPosition == i) {
                indicator.setBackgroundResource(selectedDrawable);
                // Calling start() then end() on a zero-duration animator sets the target's end
                // values immediately, with no visible transition.
                selectInstantAnimator.setTarget(indicator);
                selectInstantAnimator.start();
                selectInstantAnimator.end();
            } else {
                indicator.setBackgroundResource(unselectedDrawable);
                unselectInstantAnimator.setTarget(indicator);
                unselectInstantAnimator.start();
                unselectInstantAnimator.end();
            }

            if (indicatorCreatedListener != null) {
                indicatorCreatedListener.onIndicatorCreated(indicator, i);
            }
        }

        // With selectedPosition -1, every child is shown unselected, and the next selectIndicator
        // call has no previous child to unselect.
        currentPosition = selectedPosition;
    }

    /**
     * Final, so a subclass cannot override it while it runs during construction. Values are held
     * in locals and copied to the fields only after defaults are applied.
     */
    public final void init(Context context, AttributeSet attrs) {
        int indicatorBackgroundResId;
        int indicatorUnselectedBackgroundResId;
        int indicatorWidth;
        int indicatorHeight;
        int indicatorMargin;
        int animatorResId;
        // 0 means no reverse animator. It stays 0 when attrs is null, because that branch does not
        // set it.
        int animatorReverseResId = 0;
        int orientation;
        int gravity;

        // With no attributes, every value takes its default: -1 sizes, no orientation or gravity,
        // the default animator, and the default drawable for both states.
        if (attrs == null) {
            indicatorWidth = indicatorHeight = indicatorMargin = -1;
            orientation = -1;
            gravity = -1;
            animatorResId = R.animator.scale_with_alpha;
            indicatorBackgroundResId = indicatorUnselectedBackgroundResId = R.drawable.white_radius;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
            indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
            indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
            indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);
            animatorResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, R.animator.scale_with_alpha);
            animatorReverseResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
            indicatorBackgroundResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.white_radius);
            // If no unselected drawable is set, it falls back to the selected drawable.
            indicatorUnselectedBackgroundResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected, indicatorBackgroundResId);

            orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
            gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);
            typedArray.recycle();
        }

        // A negative size becomes 5dp rounded to the nearest pixel. At density 2.0, 5 × 2.0 + 0.5
        // = 10.5, which truncates to 10 px; at density 1.5, 7.5 + 0.5 = 8 px.
        indicatorWidth = (indicatorWidth < 0) ? (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics()) + 0.5f) : indicatorWidth;
        indicatorHeight = (indicatorHeight < 0) ? (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics()) + 0.5f) : indicatorHeight;
        indicatorMargin = (indicatorMargin < 0) ? (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics()) + 0.5f) : indicatorMargin;

        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.indicatorMargin = indicatorMargin;

        selectAnimator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
        // A separate instance from the same resource, so giving the instant copy zero duration
        // leaves the animated one's timing unchanged.
        selectInstantAnimator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
        selectInstantAnimator.setDuration(0);

        // Without a reverse animator, the select animator is played backwards.
        unselectAnimator = (animatorReverseResId == 0) ? AnimatorInflater.loadAnimator(getContext(), animatorResId)
            : AnimatorInflater.loadAnimator(getContext(), animatorReverseResId);
        if (animatorReverseResId == 0) {
            unselectAnimator.setInterpolator(new ReverseInterpolator());
        }

        unselectInstantAnimator = (animatorReverseResId == 0) ? AnimatorInflater.loadAnimator(getContext(), animatorResId)
                : AnimatorInflater.loadAnimator(getContext(), animatorReverseResId);
        if (animatorReverseResId == 0) {
            unselectInstantAnimator.setInterpolator(new ReverseInterpolator());
        }
        unselectInstantAnimator.setDuration(0);

        // A 0 id falls back: the selected drawable to the default drawable, and the unselected one
        // to the selected drawable's resource.
        selectedDrawable = (indicatorBackgroundResId == 0) ? R.drawable.white_radius : indicatorBackgroundResId;
        unselectedDrawable = (indicatorUnselectedBackgroundResId == 0) ? indicatorBackgroundResId : indicatorUnselectedBackgroundResId;

        // Any orientation value other than VERTICAL, including the -1 default, gives HORIZONTAL. A
        // negative gravity gives CENTER.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
    }

    public void setIndicatorCreatedListener(IndicatorCreatedListener listener){
        indicatorCreatedListener = listener;
    }

    public interface IndicatorCreatedListener{
        void onIndicatorCreated(View view, int position);
    }

    /**
     * Maps progress p to |1 − p|, so 0 → 1, 0.25 → 0.75 and 1 → 0. An animator using it runs its
     * values from end to start.
     */
    public class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(final float value) {
            return Math.abs(1.0f - value);
        }
    }

}
