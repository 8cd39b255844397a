// Stands in for com.duolingo.open:rtl-viewpager (not served): the person pager's ViewPager. This
// stand-in keeps the page order of a plain ViewPager in every layout direction.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
