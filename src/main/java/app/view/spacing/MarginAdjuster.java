package app.view.spacing;

import android.view.View;
import android.view.ViewGroup;

public class MarginAdjuster extends ViewAdjuster {
    public int marginLarge;
    public int marginSmall;

    public MarginAdjuster(View view, int dpLarge, int dpSmall) {
        super(view);
        this.marginLarge = f.w.b.N(dpLarge);
        this.marginSmall = f.w.b.N(dpSmall);
    }

    @Override
    public void apply() {
        // The view needs MarginLayoutParams or the cast throws. Only the left and right margins
        // change, and requestLayout makes them take effect.
        ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams)view.getLayoutParams();
        lp.leftMargin=(i.d.a.c.a.x()?marginLarge: marginSmall);
        lp.rightMargin=(i.d.a.c.a.x()?marginLarge: marginSmall);
        this.view.requestLayout();
    }
}
