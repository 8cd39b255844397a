package org.ElvaNor.CAGExhibition.article

import android.widget.TextView
import app.reader.article.RecommendClickListener
import m.g.f.h0
import m.g.f.s0
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel
import org.ElvaNor.CAGExhibition.view.ArticleThumbnailView
import org.ElvaNor.CAGExhibition.view.AutoEllipsizeView

class ArticleDetailProviderOnInitDataClosure1x2(private val model: ArticleDetailModel, list: List<ArticleDetailModel.RecommBean>): BaseListAdapter<ArticleDetailModel.RecommBean>() {
    init {
        setItems(list)
    }

    override fun layoutId(): Int = R.layout.article_recommend_item

    override fun bindItem(holder: ViewHolder, item: ArticleDetailModel.RecommBean) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tv_title).text = item.title
            findViewById<AutoEllipsizeView>(R.id.tv_article_summary)?.text = item.summary
            findViewById<ArticleThumbnailView>(R.id.iv_thumbnail).s0(item.image.h0(model.imagePath))
            findViewById<ArticleThumbnailView>(R.id.iv_thumbnail).type = item.type
            setOnClickListener(RecommendClickListener(this, item))
        }
    }
}
