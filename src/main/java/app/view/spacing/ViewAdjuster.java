/*
 * Base for adjusters that hold one view and reapply an orientation-dependent size to it.
 */
package app.view.spacing;

import android.view.View;

public abstract class ViewAdjuster {

    public View view;

    public ViewAdjuster(View view){
        this.view=view;
    }

    public abstract void apply();
}
