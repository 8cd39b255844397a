/*
 * One-shot global layout listener that fills two fields on a StageFastScroller from a list laid
 * out only to be measured. The fields are the index of the last item visible on the first screen
 * and the height left below the items before it. Once both are written, the listener unregisters
 * itself and the list is taken out of its parent.
 */
package app.stage.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.ElvaNor.CAGExhibition.app.App;
import org.ElvaNor.CAGExhibition.stage.StageFastScroller;

public class FastScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StageFastScroller scroller;
    public final RecyclerView recyclerView;
    public final ViewGroup parent;

    public FastScrollLayoutListener(StageFastScroller stageFastScroller, RecyclerView recyclerView, ViewGroup viewGroup) {
        this.scroller = stageFastScroller;
        this.recyclerView = recyclerView;
        this.parent = viewGroup;
    }

    // Measures the space left under the first screen of items, then detaches the measuring list.
    @Override
    public void onGlobalLayout() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        // Without a LinearLayoutManager nothing is measured, and the listener stays registered for
        // later passes.
        if (linearLayoutManager == null) {
            return;
        }
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // A pass where item 0 is not the first visible item is ignored, and the listener waits for
        // a later layout.
        if (findFirstVisibleItemPosition == 0) {
            this.scroller.lastVisiblePosition = findLastVisibleItemPosition;
            if (findFirstVisibleItemPosition != findLastVisibleItemPosition) {
                int totalHeight = 0;
                // Sums the items before the last visible one: with first 0 and last 3, items 0 to
                // 2 are added, and at 100 px each against 1000 px available, 700 px remain.
                for (int i = 0; i < findLastVisibleItemPosition; i++) {
                    View findViewByPosition = linearLayoutManager.findViewByPosition(i);
                    if (findViewByPosition != null) {
                        totalHeight += findViewByPosition.getHeight();
                    }
                }
                StageFastScroller stageFastScroller = this.scroller;
                stageFastScroller.remainingHeight = App.instance.getAvailableHeight() - totalHeight;
            } else {
                StageFastScroller stageFastScroller2 = this.scroller;
                // When only item 0 is visible, the whole available height counts as remaining.
                stageFastScroller2.remainingHeight = App.instance.getAvailableHeight();
            }
            this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.parent.removeView(this.recyclerView);
        }
    }
}
