/*
 * Spaces the items of a GridLayoutManager list. Each item gets half the gap on every side that
 * faces another item and none on the outer edges, so two neighbours add up to the full gap. Rows
 * and columns come from dividing the adapter position by the span count, as if each item fills one
 * span.
 */
package org.ElvaNor.CAGExhibition.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecor extends RecyclerView.ItemDecoration {

    public int horizontalSpacing;
    public int verticalSpacing;

    public GridSpacingDecor(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offsets.
        if (itemPosition < 0) return;
        int totalSpan;
        int currentSpan;
        int currentColumn;
        int itemCount;
        totalSpan = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int columnCount = totalSpan;
        int orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
        if (orientation == GridLayoutManager.VERTICAL) {
            // In a vertical grid the spans are columns, itemCount is the row count rounded up, and
            // currentSpan is the row. With 3 spans and 7 items there are 3 rows. Position 6 sits
            // in row 2, column 0, so it gets no bottom or left offset.
            itemCount = ((parent.getAdapter().getItemCount() - 0) / totalSpan) + (((parent.getAdapter().getItemCount() - 0) % totalSpan == 0) ? 0 : 1);
            currentSpan = (itemPosition - 0) / totalSpan;
            currentColumn = (itemPosition - 0) % totalSpan;
        } else {
            // In a horizontal grid the spans are rows, so the roles swap and columnCount becomes
            // the column count rounded up.
            itemCount = totalSpan;
            columnCount = (parent.getAdapter().getItemCount() / totalSpan) + ((parent.getAdapter().getItemCount() % totalSpan == 0) ? 0 : 1);
            currentSpan = (itemPosition - 0) % totalSpan;
            currentColumn = (itemPosition - 0) / totalSpan;
        }
        boolean isTopEdge = currentSpan == 0;
        boolean isBottomEdge = currentSpan == itemCount - 1;
        boolean isLeftEdge = currentColumn == 0;
        boolean isRightEdge = currentColumn == (columnCount - 1);
        if (!isTopEdge)
            outRect.top = verticalSpacing / 2;
        if (!isBottomEdge)
            outRect.bottom = verticalSpacing / 2;
        if (!isLeftEdge)
            outRect.left = horizontalSpacing / 2;
        if (!isRightEdge)
            outRect.right = horizontalSpacing / 2;
    }
}
