/*
 * Shows an introduction screen for a book menu section, passing the section's name and intro text.
 * Clicks on sections whose name is null, empty or only whitespace do nothing.
 */
package app.adapter.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;

public final class MenuSectionClickListener implements View.OnClickListener {
   public final BookMenuModel.MenuBean item;

      public final ViewHolder holder;

      public final BookMenuModel bookMenuModel;

      public MenuSectionClickListener(BookMenuModel.MenuBean menuBean, ViewHolder viewHolder, BookMenuModel bookMenuModel) {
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
             String rawSectionName = menuBean.getSectionName();
             // isBlank treats empty text and whitespace-only text alike, so a name of three spaces
             // skips the intro screen just as null does.
             if (rawSectionName != null && !StringsKt.isBlank(rawSectionName)) {
                 Context context = holder.itemView.getContext();
                 Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                 String sectionName = menuBean.getSectionName();
                 Intrinsics.checkNotNullExpressionValue(sectionName, "item.sectionName");
                 // The intro text is looked up by the holder's current layout position in the
                 // model's list, not through the captured section. The result therefore depends on
                 // where the row sits at click time.
                 String content = bookMenuModel.getList().get(holder.getLayoutPosition()).getContent();

                 // A missing intro is sent as an empty string, so the screen always receives a
                 // non-null intro extra.
                 if (content == null) {
   content = "";
               }
                 Intrinsics.checkNotNullParameter(context, "context");
                 Intrinsics.checkNotNullParameter(sectionName, "sectionName");
                 Intrinsics.checkNotNullParameter(content, "intro");
                 Intent intent = new Intent(context, BookMenuIntroActivity.class);
                 intent.putExtra("sectionName", sectionName);
                 intent.putExtra("intro", content);
                 context.startActivity(intent);
             }
     }
}
