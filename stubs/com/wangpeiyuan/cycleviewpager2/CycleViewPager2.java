// Stand-in for com.wangpeiyuan:cycleviewpager2 (not served): only the members the app calls.
package com.wangpeiyuan.cycleviewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.wangpeiyuan.cycleviewpager2.adapter.CyclePagerAdapter;

/**
 * A ViewPager2 that cycles: with n > 1 real pages its adapter holds n + 2 pages (a copy of the last
 * page before the first and of the first after the last); when the pager settles on a copy it
 * jumps to the real page without animation. Callers see real positions only.
 */
public class CycleViewPager2 extends FrameLayout {
    private final ViewPager2 viewPager2;

    public CycleViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public CycleViewPager2(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    private CyclePagerAdapter<?> cycleAdapter() {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        return adapter instanceof CyclePagerAdapter ? (CyclePagerAdapter<?>) adapter : null;
    }

    private void jumpFromCopy() {
        CyclePagerAdapter<?> adapter = cycleAdapter();
        if (adapter == null || !adapter.isCycling()) return;
        int count = adapter.getRealItemCount();
        int current = viewPager2.getCurrentItem();
        if (current == 0) {
            viewPager2.setCurrentItem(count, false);
        } else if (current == count + 1) {
            viewPager2.setCurrentItem(1, false);
        }
    }

    public void setAdapter(CyclePagerAdapter<?> adapter) {
        viewPager2.setAdapter(adapter);
        if (adapter != null && adapter.isCycling()) {
            viewPager2.setCurrentItem(1, false);
        }
    }

    public CyclePagerAdapter<?> getAdapter() {
        return cycleAdapter();
    }

    public void setOrientation(int orientation) {
        viewPager2.setOrientation(orientation);
    }

    public int getOrientation() {
        return viewPager2.getOrientation();
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
    }

    public int getOffscreenPageLimit() {
        return viewPager2.getOffscreenPageLimit();
    }

    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        viewPager2.setPageTransformer(transformer);
    }

    /** The library's own page dots; the app passes null (it draws its own indicator). */
    public void setIndicator(View indicator) {
    }

    public int getCurrentRealItem() {
        CyclePagerAdapter<?> adapter = cycleAdapter();
        int current = viewPager2.getCurrentItem();
        return adapter == null ? current : adapter.getRealPosition(current);
    }

    public void setCurrentRealItem(int item) {
        CyclePagerAdapter<?> adapter = cycleAdapter();
        viewPager2.setCurrentItem(adapter != null && adapter.isCycling() ? item + 1 : item, false);
    }

    /** The callback gets real positions. */
    public void registerOnPageChangeCallback(final ViewPager2.OnPageChangeCallback callback) {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                CyclePagerAdapter<?> adapter = cycleAdapter();
                callback.onPageScrolled(adapter == null ? position : adapter.getRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                CyclePagerAdapter<?> adapter = cycleAdapter();
                callback.onPageSelected(adapter == null ? position : adapter.getRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        });
    }
}
