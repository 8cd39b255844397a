/*
 * List adapter for recommended articles. The constructor passes the given list to submitList, and
 * each row binds title, summary, thumbnail image and type, plus a click listener for that item.
 */
package org.ElvaNor.CAGExhibition.article

import android.widget.TextView
import app.reader.article.RecommendClickListener
import com.bumptech.glide.Glide
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel
import org.ElvaNor.CAGExhibition.view.ArticleThumbnailView
import org.ElvaNor.CAGExhibition.view.AutoEllipsizeView

class ArticleDetailProviderOnInitDataClosure1x2(private val model: ArticleDetailModel, list: List<ArticleDetailModel.RecommBean>): BaseListAdapter<ArticleDetailModel.RecommBean>() {
    init {
        submitList(list)
    }

    override fun getLayoutId(): Int = R.layout.article_recommend_item

    override fun bindItem(holder: ViewHolder, item: ArticleDetailModel.RecommBean) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tv_title).text = item.title
            // The ?. skips the summary when the layout lacks that view, whereas the title lookup
            // above assumes its view exists.
            findViewById<AutoEllipsizeView>(R.id.tv_article_summary)?.text = item.summary
            // The URL is imagePath with image appended directly, so imagePath must carry any
            // separator; "a/" plus "b.jpg" gives "a/b.jpg".
            Glide.with(this).load(model.imagePath + item.image).into(findViewById<ArticleThumbnailView>(R.id.iv_thumbnail))
            findViewById<ArticleThumbnailView>(R.id.iv_thumbnail).type = item.type
            // Each bind installs a fresh listener holding the current item, so a recycled row
            // opens its new item.
            setOnClickListener(RecommendClickListener(this, item))
        }
    }
}
