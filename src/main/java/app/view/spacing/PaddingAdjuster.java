package app.view.spacing;

import android.view.View;

public class PaddingAdjuster extends ViewAdjuster {
    public int paddingLarge;
    public int paddingSmall;

    public PaddingAdjuster(View view, int dpLarge, int dpSmall) {
        super(view);
        // Both values are converted once here, and apply() only picks one of them.
        this.paddingLarge = f.w.b.N(dpLarge);
        this.paddingSmall = f.w.b.N(dpSmall);
    }

    @Override
    public void apply() {
        int padding_start=(i.d.a.c.a.x()?paddingLarge: paddingSmall);
        int padding_end=(i.d.a.c.a.x()?paddingLarge: paddingSmall);
        // Only left and right are set. Top and bottom padding are kept as they are.
        this.view.setPadding(padding_start,this.view.getPaddingTop()
                ,padding_end,this.view.getPaddingBottom());
    }
}
