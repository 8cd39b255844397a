/*
 * Sets a view's left and right margins to one of two sizes by orientation.
 */
package app.view.spacing;

import android.view.View;
import android.view.ViewGroup;

public class MarginAdjuster extends ViewAdjuster {
    public int marginLarge;
    public int marginSmall;

    public MarginAdjuster(View view, int dpLarge, int dpSmall) {
        super(view);
        // The dp values are converted to pixels once, here, so 16dp at density 2 is stored as 32.
        this.marginLarge = com.blankj.utilcode.util.SizeUtils.dp2px(dpLarge);
        this.marginSmall = com.blankj.utilcode.util.SizeUtils.dp2px(dpSmall);
    }

    @Override
    public void apply() {
        // The cast throws ClassCastException when the layout params carry no margins.
        // requestLayout is needed because editing the fields alone does not trigger a relayout.
        ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams)view.getLayoutParams();
        lp.leftMargin=(com.blankj.utilcode.util.ScreenUtils.isPortrait()?marginLarge: marginSmall);
        lp.rightMargin=(com.blankj.utilcode.util.ScreenUtils.isPortrait()?marginLarge: marginSmall);
        this.view.requestLayout();
    }
}
