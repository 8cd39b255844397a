/*
 * Sets how many lines a book summary shows before it needs an expand button, then prepares that
 * button. On phones the limit is a fixed seven lines; elsewhere it counts the lines that fit
 * beside the cover image. Summaries within the limit are collapsed. Longer ones restore the state
 * saved under the key ExpandToggleClickListener writes and then install that listener.
 */
package app.adapter.click;

import com.blankj.utilcode.util.SizeUtils;
import android.view.View;

import i.d.a.c.d0;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.app.App;
import org.ElvaNor.CAGExhibition.stage.viewholder.BookViewHolder;
import org.ElvaNor.CAGExhibition.storage.StageDatabase;
import org.ElvaNor.CAGExhibition.view.ExpandTextView;
import org.ElvaNor.CAGExhibition.view.FixCenterCrop;
import org.ElvaNor.CAGExhibition.view.RotateButton;

public final class SummaryExpandRunnable implements Runnable {
   public final ExpandTextView tvSummary;

      public final ViewHolder holder;

      public final RotateButton ivExpand;

      public final BookViewHolder bookViewHolder;

      public SummaryExpandRunnable(ExpandTextView expandTextView, ViewHolder viewHolder, RotateButton rotateButton, BookViewHolder bookViewHolder) {
      this.tvSummary = expandTextView;

         this.holder = viewHolder;

         this.ivExpand = rotateButton;

         this.bookViewHolder = bookViewHolder;

      }

      @Override
      public final void run() {

            ExpandTextView expandTextView = this.tvSummary;
             ViewHolder holder = this.holder;
             RotateButton rotateButton = this.ivExpand;
             BookViewHolder bookViewHolder = this.bookViewHolder;

   Intrinsics.checkNotNullParameter(expandTextView, "$tvSummary");
             Intrinsics.checkNotNullParameter(holder, "$holder");
             Intrinsics.checkNotNullParameter(rotateButton, "$ivExpand");
             Intrinsics.checkNotNullParameter(bookViewHolder, "this$0");
             // fixed line limit when isPhone(), otherwise fit the summary to the cover height
             Integer fixedLines = 7;
             if (!App.getInstance().isPhone()) {
                 fixedLines = null;
             }

             int limitLines;
             if (fixedLines == null) {
                 // The available height is the cover's measured height minus the summary's top and
                 // bottom padding, so the cover must already be measured for a useful count.
                 int height = ((FixCenterCrop) holder.itemView.findViewById(R.id.iv_cover)).getMeasuredHeight();
                 // Without a layout there are no lines to count. The view is therefore measured at
                 // its current width with an AT_MOST spec, which Integer.MIN_VALUE encodes, and an
                 // unspecified height.
                 if (expandTextView.getLayout() == null) {
   expandTextView.measure(View.MeasureSpec.makeMeasureSpec(expandTextView.getWidth(), Integer.MIN_VALUE), 0);
               }
                 int lineCount = expandTextView.getLayout().getLineCount();
                 limitLines = -1;
                 float usedHeight = 0.0f;
                 // the first line that no longer fits is still counted
                 for (int i = 0; i < lineCount; i++) {
                     float lineBaseline = (float) expandTextView.getLayout().getLineBaseline(i);
                     int descent = (int) (expandTextView.getPaint().descent() + lineBaseline - (float) expandTextView.getLayout().getLineTop(i));
                     if (!(usedHeight + (float) descent <= (float) (height - expandTextView.getPaddingTop() - expandTextView.getPaddingBottom()))) {
                         limitLines = i + 1;
                         break;
                     }
                     usedHeight = (float) expandTextView.getLayout().getLineBottom(i);
                 }
                 // The value -1 survives only when every line fits, in which case the whole text
                 // becomes the limit.
                 if (limitLines == -1) {
                     limitLines = expandTextView.getLayout().getLineCount();
                 }
             } else {
                 limitLines = fixedLines;
             }

             expandTextView.setLimitLines(limitLines);
             if (m.g.f.a.u0(expandTextView, expandTextView.getMeasuredWidth()) <= expandTextView.getLimitLines()) {
             d0.a(rotateButton, true);
             expandTextView.collapse();
             View itemView = holder.itemView;
             Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
             // dp2px converts 24 dp to pixels for the screen density, for example 48 px at density
             // 2.
             d0.m(itemView, SizeUtils.dp2px(24.0f));
         } else {
             View itemView = holder.itemView;
             Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
             d0.m(itemView, 0);
             d0.p(rotateButton);

             // The key joins cachedPosition, the book holder's layout position and this holder's
             // layout position with bars, exactly as the toggle listener does when it saves.
             boolean isExpanded = m.g.f.a.l0(StageDatabase.instance.stageDao(), bookViewHolder.cachedPosition + "|" + bookViewHolder.getLayoutPosition() + "|" + holder.getLayoutPosition());

             // A stored true collapses the text and marks the button expanded; otherwise the text
             // expands and the button flag is cleared.
             if (isExpanded) {
                 expandTextView.collapse();
                 rotateButton.setExpand(true);
             } else {
                 expandTextView.expand();
                 rotateButton.setExpand(false);
             }
             // The click listener is installed only on this branch, so summaries within the limit
             // keep whatever listener the button already had.
             rotateButton.setOnClickListener(new ExpandToggleClickListener(expandTextView, rotateButton, bookViewHolder, holder));
         }
     }
}
