// Stand-in for com.wangpeiyuan:cycleviewpager2 (not served): only the members the app calls.
package com.wangpeiyuan.cycleviewpager2.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Shows several pages at once: each page is pulled towards the centre by offset px per page of
 * distance and shrinks by scaleValue per page of distance.
 */
public class MultiplePagerScaleInTransformer implements ViewPager2.PageTransformer {
    private final int offset;
    private final float scaleValue;

    public MultiplePagerScaleInTransformer(int offset, float scaleValue) {
        this.offset = offset;
        this.scaleValue = scaleValue;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setTranslationX(-offset * position);
        float scale = 1f - scaleValue * Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
