/*
 * Opens the group menu screen for a whole book menu section. It sends the section's name as the
 * title, its subtitle and its full list of groups and children, plus the book's path and
 * stylesheet values. No position is captured; the section object alone decides what is sent.
 */
package app.adapter.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookGroupMenuActivity;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;

public final class MenuGroupClickListener implements View.OnClickListener {
   public final ViewHolder holder;

      public final BookMenuModel.MenuBean item;

      public final BookMenuModel bookMenuModel;

      public MenuGroupClickListener(ViewHolder viewHolder, BookMenuModel.MenuBean menuBean, BookMenuModel bookMenuModel) {
      this.holder = viewHolder;

         this.item = menuBean;

         this.bookMenuModel = bookMenuModel;

      }

      @Override
      public final void onClick(View view) {

            RecyclerView.ViewHolder holder = this.holder;
             BookMenuModel.MenuBean menuBean = this.item;
             BookMenuModel bookMenuModel = this.bookMenuModel;

   Intrinsics.checkNotNullParameter(holder, "$holder");
             Intrinsics.checkNotNullParameter(bookMenuModel, "$bookMenuModel");
             Context context = holder.itemView.getContext();
             Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
             // The section name is required because its null check throws before any intent is
             // built. The subtitle and the list are not checked.
             String sectionName = menuBean.getSectionName();
             Intrinsics.checkNotNullExpressionValue(sectionName, "item.sectionName");
             String subTitle = menuBean.getSubTitle();
             // The list's element type must be Parcelable for putParcelableArrayListExtra to
             // compile. The whole list, not a single entry, is handed on under the key groups.
             ArrayList<BookMenuModel.GroupOrChildBean> list = menuBean.getList();
             String bookPath = bookMenuModel.getBookPath();
             Intrinsics.checkNotNullExpressionValue(bookPath, "bookMenuModel.bookPath");
             String bookCss = bookMenuModel.getBookCss();
             Intrinsics.checkNotNullExpressionValue(bookCss, "bookMenuModel.bookCss");
             String css = bookMenuModel.getCss();
             Intrinsics.checkNotNullExpressionValue(css, "bookMenuModel.css");
             Intrinsics.checkNotNullParameter(context, "context");
             Intrinsics.checkNotNullParameter(sectionName, "title");
             Intrinsics.checkNotNullParameter(bookPath, "basePath");
             Intrinsics.checkNotNullParameter(bookCss, "bookCss");
             Intrinsics.checkNotNullParameter(css, "css");
             // The extra keys are title, subtitle, groups, bookPath, bookCss and css. The book
             // values are shared by every section of the same model.
             Intent intent = new Intent(context, BookGroupMenuActivity.class);
             intent.putExtra("title", sectionName);
             intent.putExtra("subtitle", subTitle);
             intent.putParcelableArrayListExtra("groups", list);
             intent.putExtra("bookPath", bookPath);
             intent.putExtra("bookCss", bookCss);
             intent.putExtra("css", css);
             context.startActivity(intent);
     }
}
