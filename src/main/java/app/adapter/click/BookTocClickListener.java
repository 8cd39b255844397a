/*
 * Opens the table-of-contents screen for the book at a fixed list position, after reporting a
 * click event that carries the book's title. The holder, model and position are captured when the
 * listener is built. The position therefore refers to the list at that moment, not to the holder's
 * current layout position.
 */
package app.adapter.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookTocActivity;
import org.ElvaNor.CAGExhibition.model.BookModel;

public final class BookTocClickListener implements View.OnClickListener {
   public final ViewHolder holder;

      public final BookModel bookModel;

      public final int position;

      public BookTocClickListener(ViewHolder viewHolder, BookModel bookModel, int i) {
      this.holder = viewHolder;

         this.bookModel = bookModel;

         this.position = i;

      }

      @Override
      public final void onClick(View view) {

            RecyclerView.ViewHolder holder = this.holder;
             BookModel bookModel = this.bookModel;
             int i = this.position;

   Intrinsics.checkNotNullParameter(holder, "$holder");
             Intrinsics.checkNotNullParameter(bookModel, "$bookModel");
             Context context = holder.itemView.getContext();
             Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
             // The position must be a valid index into bookModel.getList(). The same entry is read
             // twice, once for the title and once for the book id.
             String title = bookModel.getList().get(i).getTitle();
             Intrinsics.checkNotNullExpressionValue(title, "bookModel.list[position].title");
             String book_id = bookModel.getList().get(i).getBook_id();
             Intrinsics.checkNotNullExpressionValue(book_id, "bookModel.list[position].book_id");
             Intrinsics.checkNotNullParameter(context, "context");
             Intrinsics.checkNotNullParameter(title, "title");
             Intrinsics.checkNotNullParameter(book_id, "bookId");
             Intrinsics.checkNotNullParameter(title, "name");
             // The event name and the key paired with the title are fixed escaped string
             // constants; the title itself is the value.
             AnalyticsReporter.INSTANCE.trackEvent("\u4e66\u7c4d\u70b9\u51fb", new Pair<>("\u4e66\u540d", title));
             // Both values travel as string extras under the keys title and bookId.
             Intent intent = new Intent(context, BookTocActivity.class);
             intent.putExtra("title", title);
             intent.putExtra("bookId", book_id);
             context.startActivity(intent);
     }
}
