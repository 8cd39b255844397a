/*
 * A ViewPager whose swiping can be switched off. With scrollable false it neither intercepts nor
 * handles touches. An IllegalArgumentException raised inside ViewPager's touch handling is logged,
 * and the event is reported as not handled.
 */
package org.ElvaNor.CAGExhibition.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    /**
     * This field is read on every touch event, so a change through the field or the setter takes
     * effect at the next event.
     */
    public boolean scrollable = true;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager(Context context) {
        super(context);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Because && short-circuits, super is never called while scrolling is off, and
            // returning false leaves the event to other views.
            return scrollable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return scrollable && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
