/*
 * Opens a flat menu screen for one child entry of a book menu section. That entry's title,
 * subtitle and piece list are sent as intent extras together with the book's path and stylesheet
 * values. All inputs are captured at construction. The position indexes the section's own child
 * list, not the adapter, and stays fixed once the listener is built.
 */
package app.adapter.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookFlatMenuActivity;
import org.ElvaNor.CAGExhibition.model.BookChapterModel;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;

public final class MenuFlatListClickListener implements View.OnClickListener {
   public final ViewHolder holder;

      public final BookMenuModel.MenuBean item;

      public final int position;

      public final BookMenuModel bookMenuModel;

      public MenuFlatListClickListener(ViewHolder viewHolder, BookMenuModel.MenuBean menuBean, int i, BookMenuModel bookMenuModel) {
      this.holder = viewHolder;

         this.item = menuBean;

         this.position = i;

         this.bookMenuModel = bookMenuModel;

      }

      @Override
      public final void onClick(View view) {

            RecyclerView.ViewHolder holder = this.holder;
             BookMenuModel.MenuBean menuBean = this.item;
             int i = this.position;

             BookMenuModel bookMenuModel = this.bookMenuModel;
    Intrinsics.checkNotNullParameter(holder, "$holder");
             Intrinsics.checkNotNullParameter(bookMenuModel, "$bookMenuModel");
             Context context = holder.itemView.getContext();
             Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
             // The position must be a valid index into menuBean.getList(); an out-of-range value
             // throws before any extra is written.
             String title = menuBean.getList().get(i).getTitle();
             Intrinsics.checkNotNullExpressionValue(title, "item.list[position].title");
             // The subtitle is the only value that is not null-checked, so it may be sent as a
             // null extra.
             String subTitle = menuBean.getList().get(i).getSubTitle();
             // The list goes through putParcelableArrayListExtra, which compiles only because
             // ChildListBean implements Parcelable.
             ArrayList<BookChapterModel.ChildListBean> list = menuBean.getList().get(i).getList();
             Intrinsics.checkNotNullExpressionValue(list, "item.list[position].list");
             // The book path and both stylesheet values come from the whole menu model, so every
             // child entry of every section sends the same three values.
             String bookPath = bookMenuModel.getBookPath();
             Intrinsics.checkNotNullExpressionValue(bookPath, "bookMenuModel.bookPath");
             String bookCss = bookMenuModel.getBookCss();
             Intrinsics.checkNotNullExpressionValue(bookCss, "bookMenuModel.bookCss");
             String css = bookMenuModel.getCss();
             Intrinsics.checkNotNullExpressionValue(css, "bookMenuModel.css");
             Intrinsics.checkNotNullParameter(context, "context");
             Intrinsics.checkNotNullParameter(title, "title");
             Intrinsics.checkNotNullParameter(list, "pieces");
             Intrinsics.checkNotNullParameter(bookPath, "basePath");
             Intrinsics.checkNotNullParameter(bookCss, "bookCss");
             Intrinsics.checkNotNullParameter(css, "css");
             // The extra keys are title, subtitle, pieces, bookPath, bookCss and css; renaming any
             // of them here changes what the started screen receives.
             Intent intent = new Intent(context, BookFlatMenuActivity.class);
             intent.putExtra("title", title);
             intent.putExtra("subtitle", subTitle);
             intent.putParcelableArrayListExtra("pieces", list);
             intent.putExtra("bookPath", bookPath);
             intent.putExtra("bookCss", bookCss);
             intent.putExtra("css", css);
             context.startActivity(intent);
     }
}
