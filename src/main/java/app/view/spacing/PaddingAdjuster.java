/*
 * Sets a view's left and right padding by orientation, larger in portrait, and keeps its top and
 * bottom padding.
 */
package app.view.spacing;

import android.view.View;

public class PaddingAdjuster extends ViewAdjuster {
    public int paddingLarge;
    public int paddingSmall;

    public PaddingAdjuster(View view, int dpLarge, int dpSmall) {
        super(view);
        // The dp values become pixels here, once, using the density at construction time.
        this.paddingLarge = com.blankj.utilcode.util.SizeUtils.dp2px(dpLarge);
        this.paddingSmall = com.blankj.utilcode.util.SizeUtils.dp2px(dpSmall);
    }

    @Override
    public void apply() {
        int padding_start=(com.blankj.utilcode.util.ScreenUtils.isPortrait()?paddingLarge: paddingSmall);
        int padding_end=(com.blankj.utilcode.util.ScreenUtils.isPortrait()?paddingLarge: paddingSmall);
        // setPadding schedules a relayout by itself, so no requestLayout call is needed.
        this.view.setPadding(padding_start,this.view.getPaddingTop()
                ,padding_end,this.view.getPaddingBottom());
    }
}
