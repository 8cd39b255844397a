/*
 * Puts a fixed gap after each item of a linear list except the last. The gap goes below the item
 * in a vertical list and on its trailing side in a horizontal one.
 */
package org.ElvaNor.CAGExhibition.view.itemdecoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingDecor extends RecyclerView.ItemDecoration {

    public int orientation;
    public int spacing;

    public LinearSpacingDecor(int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            // The last position, or any beyond it, gets no gap, so nothing trails the final item.
            if (itemPosition >= parent.getAdapter().getItemCount() - 1) return;
            outRect.set(0, 0, 0, spacing);
        } else {
            // In a right-to-left horizontal list the next item lies to the left, so the gap goes
            // on the left side.
            if (parent.getLayoutManager().getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_RTL) {
                if (itemPosition >= parent.getAdapter().getItemCount() - 1) return;
                outRect.set(spacing, 0, 0, 0);
            } else {
                if (itemPosition >= parent.getAdapter().getItemCount() - 1) return;
                outRect.set(0, 0, spacing, 0);
            }
        }
    }
}
