/*
 * Handles a tap on an expandable text row nested inside an image item. While the text is animating
 * the tap does nothing; otherwise the rotate button and the text flip together. Before flipping,
 * it passes a position key and the new expanded flag to S0 along with the stage DAO. When toggle()
 * returns true, it attaches the shared change listener.
 */
package app.adapter.click;

import android.view.View;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.stage.viewholder.ImageVViewHolder;
import org.ElvaNor.CAGExhibition.stage.viewholder.ImageVViewHolderOnBindOnBindClosure1x1x1x1x2x1x1;
import org.ElvaNor.CAGExhibition.storage.StageDatabase;
import org.ElvaNor.CAGExhibition.view.ExpandTextView;
import org.ElvaNor.CAGExhibition.view.RotateButton;

public final class ExpandClickListener implements View.OnClickListener {
    public final ExpandTextView expandText;
    public final ViewHolder holder;
    public final ImageVViewHolder imageViewHolder;

    @Override
    public final void onClick(View v) {
        // Taps made during a running animation are dropped, so a second tap cannot start a toggle
        // partway through one.
        if (!((ExpandTextView) expandText.findViewById(R.id.tv_info)).getAnimating()) {
            // Persist the expanded state under "parent|item|child"
            if (((RotateButton) holder.itemView.findViewById(R.id.iv_expand)).isExpanded()) {
                // The flag passed is the new state, the inverse of isExpanded(). For example,
                // outer cached position 2, image row 5 and inner row 1 give the key "2|5|1" with
                // false.
                m.g.f.a.S0(StageDatabase.instance.stageDao(), imageViewHolder.cachedPosition + "|" + imageViewHolder.getLayoutPosition() + "|" + holder.getLayoutPosition(), false);
                ((RotateButton) holder.itemView.findViewById(R.id.iv_expand)).animateRotation(false);
            } else {
                m.g.f.a.S0(StageDatabase.instance.stageDao(), imageViewHolder.cachedPosition + "|" + imageViewHolder.getLayoutPosition() + "|" + holder.getLayoutPosition(), true);
                ((RotateButton) holder.itemView.findViewById(R.id.iv_expand)).animateRotation(true);
            }
            if (((ExpandTextView) expandText.findViewById(R.id.tv_info)).toggle()) {
                ((ExpandTextView) expandText.findViewById(R.id.tv_info))
                        .setChangeListener(ImageVViewHolderOnBindOnBindClosure1x1x1x1x2x1x1.INSTANCE);
            }
        }
    }

    public ExpandClickListener(ExpandTextView expandText, ViewHolder holder, ImageVViewHolder imageViewHolder) {
        this.expandText = expandText;
        this.holder = holder;
        this.imageViewHolder = imageViewHolder;
    }
}
