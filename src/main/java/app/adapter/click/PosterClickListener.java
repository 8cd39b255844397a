/*
 * Opens the video player for the poster under the tapped row, identified by the poster's id.
 */
package app.adapter.click;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.model.BookModel;
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity;

public final class PosterClickListener implements View.OnClickListener {
   public final BookModel bookModel;

      public final ViewHolder holder;

      public PosterClickListener(BookModel bookModel, ViewHolder viewHolder) {
      this.bookModel = bookModel;

         this.holder = viewHolder;

      }

      @Override
      public final void onClick(View view) {

            BookModel bookModel = this.bookModel;
             RecyclerView.ViewHolder holder = this.holder;

   Intrinsics.checkNotNullParameter(bookModel, "$bookModel");
             Intrinsics.checkNotNullParameter(holder, "$holder");
             // The poster is chosen by the holder's layout position at click time, not by a
             // captured index. getPoster() must therefore hold more entries than that position; a
             // list of three posters covers rows 0 to 2.
             BookModel.PosterBean posterBean = bookModel.getPoster().get(holder.getLayoutPosition());
             Context context = holder.itemView.getContext();
             Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
             // A null poster id throws before the player starts.
             String id = posterBean.getId();
             Intrinsics.checkNotNullExpressionValue(id, "posterBean.id");
             VideoPlayerActivity.start(context, id);
     }
}
