/*
 * Click handler for one related-article item: it logs an analytics event, then opens that article
 * through ArticleDetailActivity.startArticle with the item's id, title and type.
 */
package app.reader.article;

import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.article.ArticleDetailActivity;
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel;

public final class RecommendClickListener implements View.OnClickListener {
    public final View itemView;
    public final ArticleDetailModel.RecommBean item;

    public RecommendClickListener(View view, ArticleDetailModel.RecommBean recommBean) {
        this.itemView = view;
        this.item = recommBean;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.itemView;
        ArticleDetailModel.RecommBean recommBean = this.item;
        AnalyticsReporter.INSTANCE.trackEvent("文章相关推荐");
        // The context comes from the item view captured at bind time, not from the view passed to
        // onClick.
        Context context = view2.getContext();
        int id = recommBean.getId();
        String title = recommBean.getTitle();
        String type = recommBean.getType();
        ArticleDetailActivity.startArticle(context, id, title, type);
    }
}
