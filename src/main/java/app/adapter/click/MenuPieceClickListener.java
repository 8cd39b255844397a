/*
 * Opens the reader directly on a section that is itself a readable piece, after reporting a read
 * event that carries only the section name. The reader model pairs the section's own piece id with
 * the book's path and stylesheet values from the enclosing menu model.
 */
package app.adapter.click;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;
import org.ElvaNor.CAGExhibition.model.BookReadModel;

public final class MenuPieceClickListener implements View.OnClickListener {
   public final BookMenuModel.MenuBean item;

      public final ViewHolder holder;

      public final BookMenuModel bookMenuModel;

      public MenuPieceClickListener(BookMenuModel.MenuBean menuBean, ViewHolder viewHolder, BookMenuModel bookMenuModel) {
      this.item = menuBean;

         this.holder = viewHolder;

         this.bookMenuModel = bookMenuModel;

      }

      @Override
      public final void onClick(View view) {

            BookMenuModel.MenuBean menuBean = this.item;
             RecyclerView.ViewHolder holder = this.holder;
             BookMenuModel bookMenuModel = this.bookMenuModel;

   Intrinsics.checkNotNullParameter(holder, "$holder");
             Intrinsics.checkNotNullParameter(bookMenuModel, "$bookMenuModel");

             AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
             // A null section name throws here, before the event is sent or the reader opens.
             String sectionName = menuBean.getSectionName();
             Intrinsics.checkNotNullExpressionValue(sectionName, "item.sectionName");
             analyticsReporter.trackBookRead(sectionName);

             // The item view is cast to TextView, so this listener works only on rows whose root
             // view is a TextView; any other layout throws ClassCastException on click.
             Context context = ((TextView) holder.itemView).getContext();
             Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
             String bookPath = bookMenuModel.getBookPath();
             Intrinsics.checkNotNullExpressionValue(bookPath, "bookMenuModel.bookPath");
             // The piece id is read from the section itself rather than from a child list, so no
             // position is needed.
             String pieceId = menuBean.getPieceId();
             Intrinsics.checkNotNullExpressionValue(pieceId, "item.pieceId");
             String bookCss = bookMenuModel.getBookCss();
             Intrinsics.checkNotNullExpressionValue(bookCss, "bookMenuModel.bookCss");
             String css = bookMenuModel.getCss();
             Intrinsics.checkNotNullExpressionValue(css, "bookMenuModel.css");
             BookReadActivity.start(context, new BookReadModel(bookPath, pieceId, bookCss, css, null, 16, null));

     }
}
