/*
 * Opens the reader on one child entry of a book menu group, first reporting a read event named
 * after the section and the child. The model given to the reader combines the book's path and
 * stylesheet values with the child's piece id.
 */
package app.adapter.click;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;
import org.ElvaNor.CAGExhibition.model.BookReadModel;

public final class MenuGroupChildClickListener implements View.OnClickListener {
   public final BookMenuModel.MenuBean item;

      public final int position;

      public final ViewHolder holder;

      public final BookMenuModel bookMenuModel;

      public MenuGroupChildClickListener(BookMenuModel.MenuBean menuBean, int i, ViewHolder viewHolder, BookMenuModel bookMenuModel) {
      this.item = menuBean;

         this.position = i;

         this.holder = viewHolder;

         this.bookMenuModel = bookMenuModel;

      }

      @Override
      public final void onClick(View view) {

            BookMenuModel.MenuBean menuBean = this.item;
             int i = this.position;
             RecyclerView.ViewHolder holder = this.holder;
             BookMenuModel bookMenuModel = this.bookMenuModel;

   Intrinsics.checkNotNullParameter(holder, "$holder");
             Intrinsics.checkNotNullParameter(bookMenuModel, "$bookMenuModel");
             // The reported name is the section name, a single space, then the child's title, so
             // section "Part One" with child "Preface" reports "Part One Preface". This lookup
             // runs before any null check on the values, so an out-of-range position throws before
             // the reader starts.
             AnalyticsReporter.INSTANCE.trackBookRead(menuBean.getSectionName() + " " + menuBean.getList().get(i).getTitle());
             Context context = holder.itemView.getContext();
             Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
             String bookPath = bookMenuModel.getBookPath();
             Intrinsics.checkNotNullExpressionValue(bookPath, "bookMenuModel.bookPath");
             // The piece id comes from the child at the captured position, so that position must
             // still index the same child list as when the listener was built.
             String pieceId = menuBean.getList().get(i).getPieceId();
             Intrinsics.checkNotNullExpressionValue(pieceId, "item.list[position].pieceId");
             String bookCss = bookMenuModel.getBookCss();
             Intrinsics.checkNotNullExpressionValue(bookCss, "bookMenuModel.bookCss");
             String css = bookMenuModel.getCss();
             Intrinsics.checkNotNullExpressionValue(css, "bookMenuModel.css");
             BookReadActivity.start(context, new BookReadModel(bookPath, pieceId, bookCss, css, null, 16, null));

     }
}
