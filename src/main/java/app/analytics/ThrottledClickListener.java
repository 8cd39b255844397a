/*
 * Drops repeated clicks: a click runs block only when more than interval milliseconds separate it
 * from the last accepted click on the stored view.
 */
package app.analytics;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ThrottledClickListener implements View.OnClickListener {

    public final View view;

    public final long interval;

    public final Function1 block;

    public ThrottledClickListener(View view, long j, Function1 function1) {
        this.view = view;
        this.interval = j;
        this.block = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2 = this.view;
        long j = this.interval;
        Function1 function1 = this.block;
        // The time of the last accepted click is kept as a view tag; clicks within the interval are dropped.
        Object tag = view2.getTag(258963147);
        long j2 = 0;
        if (tag != null) {
            j2 = ((Long) tag).longValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Example with interval 500: if the last accepted click was at 1000, a click at 1400 gives
        // 400 and is dropped. One at 1600 gives 600, so it runs and becomes the new mark. With no
        // tag yet, the mark is 0.
        if (Math.abs(currentTimeMillis - j2) > j) {
            view2.setTag(258963147, Long.valueOf(currentTimeMillis));
            function1.invoke(view);
        }
    }
}
