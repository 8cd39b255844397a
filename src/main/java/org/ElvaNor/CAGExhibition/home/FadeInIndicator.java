/*
 * A CircleIndicator that marks the current page by opacity. All dots share one background, the
 * selected dot has alpha 1.0 and the rest have 0.3. createIndicators fits the number of child dots
 * to the page count and sets the alphas. getCurrentItem reads the selection back from the alphas,
 * and setCurPage changes only the alphas.
 */
package org.ElvaNor.CAGExhibition.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.relex.circleindicator.CircleIndicator;

public class FadeInIndicator extends CircleIndicator {

    public FadeInIndicator(Context context) {
        super(context);
    }

    public FadeInIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Creates the indicator dots; only the current one is fully opaque
    @Override
    public void createIndicators(int n, int position) {
        // Example: n = 5 with 3 existing children gives addCount 2, while n = 2 removes every
        // child from index 2 onward. The orientation is read once for all new dots.
        int cc = getChildCount();
        // Extra dots are removed from the end. Missing ones are added with addIndicator, once per missing
        // dot.
        if (n < cc) {
            removeViews(n, cc - n);
        } else if (n > cc) {
            int addCount = n - cc;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every dot gets the same library background, so the selection is shown by alpha
            // alone.
            child.setBackgroundResource(mIndicatorBackgroundResId);
            if(position != i) {
                child.setAlpha(0.3f);
            } else {
                child.setAlpha(1.0f);
            }
        }

        // mLastPosition is the CircleIndicator field. If position lies outside 0..n-1, no dot is
        // fully opaque.
        mLastPosition = position;
    }

    /**
     * Returns the first dot whose alpha is exactly 1. For example, alphas 0.3, 1, 0.3 give 1. With
     * no opaque dot or no children it returns 0, which cannot be told apart from the first page.
     */
    public int getCurrentItem() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if(child.getAlpha() == 1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An out-of-range position is ignored. The dot count and mLastPosition are left unchanged.
     */
    public void setCurPage(int position) {
        int cc = getChildCount();
        if (position >= 0 && position < cc) {
            for (int i = 0; i < cc; i++) {
                if(i == position) {
                    getChildAt(i).setAlpha(1.0f);
                } else {
                    getChildAt(i).setAlpha(0.3f);
                }
            }
        }
    }
}
