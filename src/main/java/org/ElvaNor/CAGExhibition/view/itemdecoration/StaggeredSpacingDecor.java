/*
 * Decoration for a StaggeredGridLayoutManager list that sets every item's offsets to zero. This
 * holds whether the item fills all spans or only one.
 */
package org.ElvaNor.CAGExhibition.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacingDecor extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast expects the item to belong to a StaggeredGridLayoutManager. These parameters
        // tell full-span items apart from normal ones.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int span = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (layoutParams.isFullSpan()) {
            // handle full span
            outRect.set(0, 0, 0, 0);
        } else {
            // handle normal span
            int viewSpan = layoutParams.getSpanIndex();
            int itemPosition = layoutParams.getViewLayoutPosition();
            int itemCount = parent.getAdapter().getItemCount();
            outRect.set(0, 0, 0, 0);
        }
    }
}
