/*
 * Sets a RecyclerView's grid column count by orientation, using spanLarge in portrait and
 * spanSmall in landscape.
 */
package app.view.spacing;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpanAdjuster extends ViewAdjuster {
    public int spanLarge;
    public int spanSmall;
    /**
     * dpLarge and dpSmall are kept unconverted as span counts, so (view, 2, 4) gives 2 spans in
     * portrait and 4 in landscape.
     */
    public GridSpanAdjuster(View view,int dpLarge,int dpSmall){
        super(view);
        this.spanLarge =dpLarge;
        this.spanSmall =dpSmall;
    }

    @Override
    public void apply(){
        // Views other than RecyclerView, and layout managers that are neither grid kind, are left
        // unchanged.
        if(this.view instanceof  RecyclerView){
            RecyclerView.LayoutManager layoutManager=((RecyclerView)this.view).getLayoutManager();
            if(layoutManager instanceof GridLayoutManager){
                ((GridLayoutManager)layoutManager).setSpanCount(com.blankj.utilcode.util.ScreenUtils.isPortrait()?spanLarge:spanSmall);
            } else if(layoutManager instanceof StaggeredGridLayoutManager){
                ((StaggeredGridLayoutManager)layoutManager).setSpanCount(com.blankj.utilcode.util.ScreenUtils.isPortrait()?spanLarge:spanSmall);
            }
        }

    }
}
