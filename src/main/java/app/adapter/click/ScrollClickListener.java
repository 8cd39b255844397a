/*
 * On each tap, scrolls an image row's horizontal list by the holder's slideX amount, with no
 * vertical movement.
 */
package app.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.stage.viewholder.ImageHViewHolder;

public final class ScrollClickListener implements View.OnClickListener {
    public final ImageHViewHolder holder;

    @Override
    public final void onClick(View v) {
        View itemView = holder.itemView;
        // The tap is ignored unless the list is idle, so tapping during a fling or smooth scroll
        // does not stack another offset.
        if (((RecyclerView) itemView.findViewById(R.id.rv_list)).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            ((RecyclerView) holder.itemView.findViewById(R.id.rv_list))
                    .smoothScrollBy(((Number) holder.slideX.getValue()).intValue(), 0);
        }
    }

    public ScrollClickListener(ImageHViewHolder holder) {
        this.holder = holder;
    }
}
