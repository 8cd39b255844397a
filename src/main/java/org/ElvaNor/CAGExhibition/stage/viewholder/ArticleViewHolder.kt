/*
 * Binds an article section of a stage list by showing the section's multi-line title and filling a
 * nested RecyclerView with one row per article. On tablets it applies spacing adjusters to the
 * title and list, bolds row names and widens thumbnails. Once the title text is set, the base
 * class's updateTitleOffset sets the item's top spacing. The nested adapter is built on the first
 * bind only, and later binds swap in the new list and refresh it.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.core.view.ViewCompat

import app.util.StatusBarUtils
import lib.common.ui.util.bindText


import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.ArticleModel
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.view.ArticleThumbnailView
import org.ElvaNor.CAGExhibition.view.AutoEllipsizeView

import app.adapter.click.ArticleItemClickListener
import app.view.spacing.MarginAdjuster
import app.view.spacing.PaddingAdjuster

class ArticleViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        // A null model leaves the views exactly as the previous bind left them.
        if (model == null) return

        // spacing adjusters are only collected on tablets
        val spacingAdjusters: MutableList<Any>? = if (App.instance.isTablet()) {
            mutableListOf()
        } else {
            null
        }

        // title
        val titleView = itemView.findViewById<TextView>(R.id.tv_model_title)
        if (App.instance.isTablet()) {
            val adjuster = MarginAdjuster(titleView, 32, 112)
            adjuster.apply()
            if (App.instance.isTablet()) {
                spacingAdjusters?.add(adjuster)
            }
        }

        val listView = itemView.findViewById<RecyclerView>(R.id.rv_list)
        if (App.instance.isTablet()) {
            val adjuster = PaddingAdjuster(listView, 16, 96)
            adjuster.apply()
            if (App.instance.isTablet()) {
                spacingAdjusters?.add(adjuster)
            }
        }

        // The unchecked cast throws ClassCastException for any other model type, so only
        // ArticleModel items may be routed to this holder.
        val articleModel = model as ArticleModel
        // Title lines are stacked, so a title of ["A", "B"] becomes "A\nB".
        titleView.bindText(articleModel.title.joinToString("\n"))
        // The offset is 32 dp on phones and 48 dp otherwise when this is the first item or the
        // title is displayed, and 24 dp or 32 dp when neither holds.
        updateTitleOffset()

        listView.apply {
            ViewCompat.setNestedScrollingEnabled(this, false)

            // A recycled holder keeps its adapter, so it is created only once per holder.
            if (adapter == null) {
                adapter = object : BaseListAdapter<ArticleModel.ListBean>() {

                    override fun getLayoutId() = 2131558524

                    override fun bindItem(holder: ViewHolder, item: ArticleModel.ListBean) {
                        holder.itemView.let { itemView ->

                            itemView.findViewById<TextView>(R.id.tv_model_name).let {
                                it.text = item.title
                                if (App.instance.isTablet()) {
                                    it.typeface = Typeface.DEFAULT_BOLD
                                }
                            }

                            // The safe call tolerates a row layout without a summary view.
                            itemView.findViewById<AutoEllipsizeView>(R.id.tv_article_summary)?.let {
                                it.text = item.summary
                            }

                            itemView.findViewById<ArticleThumbnailView>(R.id.iv_thumbnail).let {
                                if (App.instance.isTablet()) {
                                    // For example, a 1600 px wide screen gives 400 px thumbnails.
                                    it.layoutParams.width = StatusBarUtils.getScreenWidth() / 4
                                }
                                it.type = item.typeX
                                // imageParam comes from the base holder and must be set before
                                // binding.
                                val url = item.image.h0(imageParam)
                                it.C0(
                                    url,
                                    if (App.instance.isPhone()) 0.5f else 0.33333334f,
                                    2131165278
                                )
                            }

                            // The listener is replaced on every bind so a reused row never keeps
                            // an earlier item.
                            itemView.setOnClickListener(ArticleItemClickListener(itemView, item))
                        }
                    }
                }
                (adapter as BaseListAdapter<ArticleModel.ListBean>).setData(articleModel.list)
            } else {
                (adapter as BaseListAdapter<ArticleModel.ListBean>).setData(articleModel.list)
                // The reused adapter is told to redraw all rows after receiving the new list.
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
