/*
 * Toggles a book summary between expanded and collapsed when its rotate button is tapped, then
 * persists the state under a key built from three positions. SummaryExpandRunnable installs this
 * listener and reads the same key back to choose the initial state. The key format must therefore
 * match in both places.
 */
package app.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.stage.viewholder.BookViewHolder;
import org.ElvaNor.CAGExhibition.stage.viewholder.BookViewHolderOnBindOnBindViewHolderClosure2x3x2x1;
import org.ElvaNor.CAGExhibition.storage.StageDatabase;
import org.ElvaNor.CAGExhibition.view.ExpandTextView;
import org.ElvaNor.CAGExhibition.view.RotateButton;

public final class ExpandToggleClickListener implements View.OnClickListener {
   public final ExpandTextView tvSummary;

      public final RotateButton ivExpand;

      public final BookViewHolder bookViewHolder;

      public final ViewHolder holder;

      public ExpandToggleClickListener(ExpandTextView expandTextView, RotateButton rotateButton, BookViewHolder bookViewHolder, ViewHolder viewHolder) {
      this.tvSummary = expandTextView;

         this.ivExpand = rotateButton;

         this.bookViewHolder = bookViewHolder;

         this.holder = viewHolder;

      }

      @Override
      public final void onClick(View view) {

            ExpandTextView expandTextView = this.tvSummary;
             RotateButton rotateButton = this.ivExpand;
             BookViewHolder bookViewHolder = this.bookViewHolder;
             RecyclerView.ViewHolder holder = this.holder;

   Intrinsics.checkNotNullParameter(expandTextView, "$tvSummary");
             Intrinsics.checkNotNullParameter(rotateButton, "$ivExpand");
             Intrinsics.checkNotNullParameter(bookViewHolder, "this$0");
             Intrinsics.checkNotNullParameter(holder, "$holder");
             // A click that arrives while the text is animating is ignored, leaving both the
             // button and the text untouched.
             if (expandTextView.getAnimating()) {
                 return;
             }
             // The button rotates toward the opposite of its current expanded flag before the text
             // is toggled. The value saved afterwards is isExpanded() as read after this call.
             rotateButton.animateRotation(!rotateButton.isExpanded());
             // The change listener is set only when toggle() returns true. The save below runs
             // either way, under a key such as "3|5|2" for cachedPosition 3, book holder position
             // 5 and inner holder position 2.
             if (expandTextView.toggle()) {
             expandTextView.setChangeListener(BookViewHolderOnBindOnBindViewHolderClosure2x3x2x1.INSTANCE);
   }
             // remember the expanded state per book, item and holder position
             m.g.f.a.S0(StageDatabase.instance.stageDao(), bookViewHolder.cachedPosition + "|" + bookViewHolder.getLayoutPosition() + "|" + holder.getLayoutPosition(), rotateButton.isExpanded());

     }
}
