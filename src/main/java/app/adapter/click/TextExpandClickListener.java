/*
 * Handles a tap on a text item's expand button. Unless the fading text is mid-animation, it passes
 * a key and the new expanded flag to S0 with the stage DAO, rotates the button to match, and
 * toggles the text. When toggle() returns true, the text gets the shared change listener.
 */
package app.adapter.click;

import android.view.View;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.stage.viewholder.TextViewHolder;
import org.ElvaNor.CAGExhibition.stage.viewholder.TextViewHolderOnBindClosure1x1x2x1;
import org.ElvaNor.CAGExhibition.storage.StageDatabase;
import org.ElvaNor.CAGExhibition.view.FadeTextView;
import org.ElvaNor.CAGExhibition.view.RotateButton;

public final class TextExpandClickListener implements View.OnClickListener {
    public final View view;
    public final TextViewHolder holder;

    @Override
    public final void onClick(View v) {
        // Taps during an animation are dropped, so the button and the text always toggle together.
        if (!((FadeTextView) view.findViewById(R.id.tv_content)).getAnimating()) {
            // Persist the expanded state under "parent|item|x"
            if (((RotateButton) view.findViewById(R.id.rb_expand)).isExpanded()) {
                // The flag is the inverse of isExpanded(). For example, cached position 3 and
                // layout position 7 give the key "3|7|x" with false, where the literal x stands in
                // place of a child position.
                m.g.f.a.S0(StageDatabase.instance.stageDao(), holder.cachedPosition + "|" + holder.getLayoutPosition() + "|x", false);
                ((RotateButton) view.findViewById(R.id.rb_expand)).animateRotation(false);
            } else {
                m.g.f.a.S0(StageDatabase.instance.stageDao(), holder.cachedPosition + "|" + holder.getLayoutPosition() + "|x", true);
                ((RotateButton) view.findViewById(R.id.rb_expand)).animateRotation(true);
            }
            if (((FadeTextView) view.findViewById(R.id.tv_content)).toggle()) {
                ((FadeTextView) view.findViewById(R.id.tv_content)).setChangeListener(TextViewHolderOnBindClosure1x1x2x1.INSTANCE);
            }
        }
    }

    public TextExpandClickListener(View view, TextViewHolder holder) {
        this.view = view;
        this.holder = holder;
    }
}
