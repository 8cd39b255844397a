/*
 * Binds one ImageModel block of a stage: its title, its top margin and a nested RecyclerView of
 * images driven by ImageAdapter. The layout manager and spacing decorations are set only when the
 * nested list has no adapter yet. A recycled holder therefore keeps its setup and just receives
 * the new list. Tablets showing the block as a "grid" get a two-column layout plus margin and
 * padding adjusters on the title and list.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import app.util.setTopMargin
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.spacing.MarginAdjuster
import app.view.spacing.PaddingAdjuster
import lib.common.ui.util.bindText
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.ImageModel
import org.ElvaNor.CAGExhibition.view.itemdecoration.GridSpacingDecor
import org.ElvaNor.CAGExhibition.view.itemdecoration.LinearSpacingDecor

class ImageVViewHolder(itemView: View): BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        (model as ImageModel?)?.run {
            itemView.findViewById<TextView>(R.id.tv_model_title).bindText(this.title)
            val subAdjusters = App.instance.isTablet().takeIf { it }?.let { mutableListOf<Any>() }
            // Grid blocks pass 64 to MarginAdjuster as the bottom value, and every other layout
            // passes 112.
            val extraModelBottomDp: Int = (if (this.layout == "grid") 64 else null) ?: 112
            if (App.instance.isTablet()) {
                MarginAdjuster(itemView.findViewById<TextView>(R.id.tv_model_title), 32, extraModelBottomDp).apply {
                    adjust()
                    if (App.instance.isTablet()) {
                        subAdjusters?.add(this)
                    }
                }
            }

            // The first block gets a y32 top margin except in the case below, and every later
            // block gets y12. The check reads list[0], so the block's list must hold at least one
            // image.
            if (isFirstItem()) {
                val isEllipsis = itemView.findViewById<TextView>(R.id.tv_model_title).hasEllipsis()
                // 首个模块：标题省略且首图为全屏图时，不留顶部间距
                if (isEllipsis && "fullScreen" == imageTag(this.list[0].name)) {
                    itemView.setTopMargin(0)
                } else {
                    itemView.setTopMargin(resolveDimen(R.dimen.y32).toInt())
                }
            } else {
                itemView.setTopMargin(resolveDimen(R.dimen.y12).toInt())
            }

            val recycler = itemView.findViewById<RecyclerView>(R.id.rv_list)
            // The adapter, layout manager and decorations are created only once for each nested
            // list, since adding decorations on every rebind would stack the spacing. Later binds
            // reuse the adapter and refresh it with the new list.
            if (null == recycler.adapter) {
                recycler.adapter = ImageAdapter(this@run, this@ImageVViewHolder, this@run.list)
                if (App.instance.isTablet() && this@run.layout == "grid") {
                    recycler.layoutManager = GridLayoutManager(recycler.context, 2)
                    recycler.addItemDecoration(GridSpacingDecor(0, 16f.dp))
                    itemView.findViewById<TextView>(R.id.tv_model_title).setStartMargin(20f.dp)
                } else {
                    // The gap between images depends on the first image's caption. With a caption
                    // it is 30dp on phones and 40dp elsewhere; without one it is 16dp on phones
                    // and 24dp elsewhere.
                    val spacingDp = if (this@run.list[0].info?.isNotEmpty() == true) if (App.instance.isPhone()) 30f else 40f else if (App.instance.isPhone()) 16f else 24f
                    if (this@run.list[0].info.isNullOrEmpty() && App.instance.isPhone()) {
                        itemView.findViewById<TextView>(R.id.tv_model_title).setStartMargin(16f.dp)
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_model_title).setStartMargin(resolveDimen(R.dimen.x240).toInt())
                    }
                    recycler.addItemDecoration(LinearSpacingDecor(1, spacingDp.dp))
                }
                (recycler.adapter as BaseListAdapter<ImageModel.ListBean>).setData(this@run.list)
            } else {
                (recycler.adapter as BaseListAdapter<ImageModel.ListBean>).setData(this@run.list)
                recycler.adapter!!.notifyDataSetChanged()
            }

            if (App.instance.isTablet() && this@run.layout == "grid" && App.instance.isTablet()) {
                // On a tablet grid, the list's padding is set through PaddingAdjuster with the
                // values 20 and 52.
                PaddingAdjuster(recycler, 20, 52).apply {
                    adjust()
                    if (App.instance.isTablet()) {
                        subAdjusters?.add(this)
                    }
                }
            }
        }
    }
}
