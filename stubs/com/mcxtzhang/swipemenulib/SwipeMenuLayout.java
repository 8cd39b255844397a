/*
 * Lays out a row whose first child takes the full width and whose other children sit beside it as
 * the menu. Dragging scrolls the whole row sideways, kept between closed and fully open. On
 * release the row settles by distance alone: past half the menu width it animates open, otherwise
 * it closes. This stub ignores fling speed, whereas the library's row also opens or closes on a
 * fast fling.
 */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeMenuLayout of com.github.mcxtzhang:SwipeDelMenuLayout (not served), under the
 * member names the app uses: a row whose first child is the content and whose other children are
 * a menu beside it, shown by swiping the row sideways. [v]: the menu is on the right (swipe left to
 * open); [y]: the row that is open now (at most one); [a]: stops a running open/close animation.
 */
public class SwipeMenuLayout extends ViewGroup {
    /** The row whose menu is open now, or null. */
    public static SwipeMenuLayout y;
    /** Menu on the right, opened by swiping left (false: on the left). */
    public boolean v = true;
    private boolean swipeEnable = true;
    private int menuWidth;
    private float downX, lastX;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = 0;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(0, 0, w, child.getMeasuredHeight());
                right = w;
            } else if (v) {
                child.layout(right, 0, right + w, child.getMeasuredHeight());
                right += w;
            } else {
                child.layout(left - w, 0, left, child.getMeasuredHeight());
                left -= w;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && y != null && y != this) {
            y.smoothClose();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                a();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(v ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x)), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (Math.abs(getScrollX()) > menuWidth / 2) smoothExpand(); else smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Opens the menu. */
    public void smoothExpand() {
        y = this;
        animateTo(v ? menuWidth : -menuWidth);
    }

    /** Closes the menu. */
    public void smoothClose() {
        if (y == this) y = null;
        animateTo(0);
    }

    /** Stops a running open/close animation where it is. */
    public void a() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    private void animateTo(int x) {
        a();
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.addUpdateListener(anim -> scrollTo((Integer) anim.getAnimatedValue(), 0));
        animator.setDuration(200);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (y == this) {
            a();
            scrollTo(0, 0);
            y = null;
        }
        super.onDetachedFromWindow();
    }
}
