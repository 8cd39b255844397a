/*
 * Lays children out in a single row with an equal gap on both sides of each child. onMeasure tests
 * whether the children plus minimum or forced gaps overflow the offered width; if they do, it
 * widens the view and sets overflowing. onLayout then picks the gap: forced, minimum when
 * overflowing, or free width shared evenly up to maxSpacing. It optionally centres the row, places
 * children left to right or right to left, and stores the gap in viewSpacing for onTouchEvent's
 * hit areas.
 */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ContainerView extends ViewGroup {

	public RectF			touchRect;
	public int				viewSpacing;
	public boolean			forceSpacing	= false;
	public int				minSpacing;
	public int				maxSpacing;
	public boolean			overflowing;
	public boolean			alignStart		= true;
	public boolean			trimFirstSpacing;

	public ContainerView(Context context) {
		super(context);
		initDefaults();
	}

	public ContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	public ContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDefaults();
	}

	public int dpToPx(float dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public final void initDefaults() {
		maxSpacing = dpToPx(40);
		// Screens whose smallest width exceeds 720 dp get the wider 88 dp cap.
		if (getResources().getConfiguration().smallestScreenWidthDp > 720) {
			maxSpacing = dpToPx(88);
		}

		minSpacing = dpToPx(12);

		touchRect = new RectF();
	}

	public int getViewSpacing() {
		return viewSpacing;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() == 0)
			return;

		int viewSpacing = 0;

		if (forceSpacing) {
			viewSpacing = this.viewSpacing;
		} else if (overflowing) {
			viewSpacing = minSpacing;
		} else {
			int childrenSum = 0;
			for (int i = 0; i < getChildCount(); i++) {
				childrenSum += getChildAt(i).getMeasuredWidth();
			}
			// Free width is split into two gaps per child. For example, width 400 with three
			// 80-pixel children gives (400-240)/6 = 26 per side before the cap.
			viewSpacing = (getWidth() - childrenSum) / (2 * getChildCount());
			if (viewSpacing > maxSpacing) {
				viewSpacing = maxSpacing;
			}
		}

		int offset = 0;
		// The centring offset only matters when the gaps were capped. Width 400, one 100-pixel
		// child and a 40-pixel cap give (400-180)/2 = 110, so the child spans 150..250.
		if (!alignStart && !(overflowing)) {
			int childrenWidth = 0;
			for (int i = 0; i < getChildCount(); i++) {
				childrenWidth += getChildAt(i).getMeasuredWidth() + viewSpacing * 2;
			}
			offset = (getMeasuredWidth() - childrenWidth) / 2;
		}

		boolean rtl = ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL;
		if (rtl) {
			// In both directions, trimFirstSpacing puts the first child flush against the start
			// edge, dropping its leading gap and the centring offset.
			int x = trimFirstSpacing ? getWidth() : getWidth() - viewSpacing - offset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = getChildAt(i).getMeasuredWidth();
				child.layout(x - childWidth, 0, x, child.getMeasuredHeight());
				x -= (childWidth + viewSpacing * 2);
			}
		} else {
			int x = trimFirstSpacing ? 0 : offset + viewSpacing;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = getChildAt(i).getMeasuredWidth();
				child.layout(x, 0, x + childWidth, child.getMeasuredHeight());
				x += childWidth + viewSpacing * 2;
			}
		}

		// The stored gap widens touch areas. Unless forceSpacing is set, onMeasure ignores it and
		// uses minSpacing.
		this.viewSpacing = viewSpacing;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		measureChildren(widthMeasureSpec, heightMeasureSpec);

		int childrenWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			childrenWidth += getChildAt(i).getMeasuredWidth();
		}

		int viewSpacing = forceSpacing ? this.viewSpacing : minSpacing;
		int childrenWithSpacingWidth = childrenWidth + 2 * getChildCount() * viewSpacing;

		// When the children plus their gaps exceed the offered size, the measured width grows to
		// fit them and onLayout switches to minSpacing.
		if (childrenWithSpacingWidth > widthSize) {
			overflowing = true;
			widthSize = childrenWithSpacingWidth;
		} else {
			overflowing = false;
		}
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (maxHeight < getChildAt(i).getMeasuredHeight())
				maxHeight = getChildAt(i).getMeasuredHeight();
		}
		setMeasuredDimension(widthSize, maxHeight);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Every touch is intercepted, so children receive events only through onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			touchRect.set(child.getLeft() - viewSpacing, child.getTop(), child.getRight() + viewSpacing, child.getBottom());
			// Only the first child whose widened rectangle holds the point gets the event, and
			// only on ACTION_UP. Every touch is still reported as consumed.
			if (touchRect.contains(event.getX(), event.getY())) {
				if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					child.dispatchTouchEvent(event);
				}
				break;
			}
		}
		return true;
	}

	public void setAlignStart(boolean val) {
		this.alignStart = val;
		requestLayout();
		invalidate();
	}

	/**
	 * The float is truncated toward zero, and from then on measure and layout use this gap instead
	 * of computing one.
	 */
	public void setForceSpacing(float val) {
		forceSpacing = true;
		viewSpacing = (int) val;
		requestLayout();
		invalidate();
	}

	/**
	 * This setter and setMinSpacing trigger no relayout, so the new bound applies at the next
	 * layout pass.
	 */
	public void setMaxSpacing(int maxSpacing) {
		this.maxSpacing = maxSpacing;
	}

	public void setMinSpacing(int minSpacing) {
		this.minSpacing = minSpacing;
	}

	public void setTrimFirstSpacing(boolean trimFirstSpacing) {
		this.trimFirstSpacing = trimFirstSpacing;
		requestLayout();
		invalidate();
	}
}
