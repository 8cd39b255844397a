/*
 * Opens the article detail screen when a list row is tapped, passing the row's article id, title
 * and type. The view and the item are captured at construction, so each row needs its own listener
 * instance.
 */
package app.adapter.click;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.article.ArticleDetailActivity;
import org.ElvaNor.CAGExhibition.model.ArticleModel;

public final class ArticleItemClickListener implements View.OnClickListener {
   public final View view;

      public final ArticleModel.ListBean item;

      public ArticleItemClickListener(View view, ArticleModel.ListBean listBean) {
      this.view = view;

         this.item = listBean;

      }

      /**
       * The context comes from the captured view, not from the view passed to onClick. The null
       * checks throw before the activity starts if the title or the type is missing.
       */
      @Override
      public final void onClick(View view) {

            View this_apply = this.view;

               ArticleModel.ListBean item = this.item;

   Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
               Intrinsics.checkNotNullParameter(item, "$item");
   Context context = this_apply.getContext();
   Intrinsics.checkNotNullExpressionValue(context, "context");
               int id = item.getId();
               String title = item.getTitle();
               Intrinsics.checkNotNullExpressionValue(title, "item.title");
               String typeX = item.getTypeX();
               Intrinsics.checkNotNullExpressionValue(typeX, "item.typeX");
               ArticleDetailActivity.start(context, id, title, typeX);
      }
}
