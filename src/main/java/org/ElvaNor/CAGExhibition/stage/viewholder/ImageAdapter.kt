/*
 * Binds each image entry of an ImageModel block into item_layout, which holds a DragScaleImageView
 * thumbnail and an ExpandTextView caption. ImageVViewHolder creates this adapter and passes itself
 * in, which gives the URL helpers their imageParam and supplies the positions that key each
 * caption's expansion state in StageDatabase. Most layout choices depend on whether the device is
 * a tablet showing the block as a "grid". That case changes how the caption is sized, the ratio
 * passed to the thumbnail loader, and how the photo list for the viewer is built. Tapping a
 * thumbnail opens PhotosActivity at the tapped image's index.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.adapter.click.ExpandClickListener
import base.util.android.common.AppContextProvider
import app.util.StatusBarUtils
import lib.common.ui.util.bindText
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.ImageModel
import org.ElvaNor.CAGExhibition.model.PhotoBean
import org.ElvaNor.CAGExhibition.photos.PhotosActivity
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.stage.DragScaleImageView
import org.ElvaNor.CAGExhibition.stage.SubStageActivity
import org.ElvaNor.CAGExhibition.storage.StageDatabase
import org.ElvaNor.CAGExhibition.view.ExpandTextView
import org.ElvaNor.CAGExhibition.view.RotateButton

class ImageAdapter(
    val model: BaseTypeModel,
    val imageHolder: ImageVViewHolder,
    list: List<ImageModel.ListBean>
): BaseListAdapter<ImageModel.ListBean>() {

    init {
        setData(list)
    }

    /**
     * Wide-layout tablets use 4/3 (about 1.33) and everything else uses 9/16 (0.5625). The value
     * is the lower bound for full-screen paint thumbnails and also picks the placeholder drawable.
     */
    fun defaultRatio() = if (App.instance.isTablet() && StatusBarUtils.isWideLayout()) 4/3f else 9/16f

    override fun bindItem(holder: ViewHolder, item: ImageModel.ListBean) {
        val imagePosition = item
        val itemView = holder.itemView

        itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).debouncedClick {
            var position: Int = 0
            // On a tablet grid, the viewer gets a new list built from this adapter's own items,
            // and the index is the holder's adapter position. Otherwise the activity's shared
            // photo list is reused and searched for the entry whose URL equals this item's URL.
            // The last match wins, and position stays 0 if nothing matches.
            val photos: ArrayList<PhotoBean> = if (App.instance.isTablet() && (model as ImageModel).layout == "grid") {
                position = holder.adapterPosition
                arrayListOf<PhotoBean>().apply {
                    listDiffer.currentList.forEach {
                        add(PhotoBean(sImageUrl(it.name, imageHolder.imageParam), it.info))
                    }
                }
            } else {
                (itemView.context as AbsStageActivity).photos.value!!.also { result ->
                    // 寻找点击的图片位
                    result.forEachIndexed { index, photoBean ->
                        if (photoBean.url == sImageUrl(imagePosition.name, imageHolder.imageParam)) {
                            position = index
                        }
                    }
                }
            }
            PhotosActivity.launcher.start(itemView.context, position, photos, (model as ImageModel).style, "阶段")
        }

        itemView.findViewById<ExpandTextView>(R.id.tv_info).let {
            // This tests the foreground activity, not the item's own context. Only a
            // SubStageActivity in default image type recolors the caption and swaps the expand
            // icon.
            if (AppContextProvider.getCurrentActivity() is SubStageActivity && (AppContextProvider.getCurrentActivity() as SubStageActivity).isDefaultImageType()) {
                it.setTextColor(resolveColor(R.color.color_obfffffff))
                holder.itemView.findViewById<RotateButton>(R.id.iv_expand).setImageResource(R.drawable.shape_research_expand_open)
            }
        }

        itemView.findViewById<ExpandTextView>(R.id.tv_info).run {
            bindText(imagePosition.info)
            val tabletInfoWidth: Int?
            if (App.instance.isTablet() && (model as ImageModel).layout == "grid") {
                topMargin = 0
                this.setMaxLines(3)
                holder.itemView.findViewById<RotateButton>(R.id.iv_expand).gone(true)
                val padding = 12f.dp
                holder.itemView.findViewById<LinearLayout>(R.id.ll_root).setPadding(padding, padding, padding, padding)
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_root).setPadding(0, 0, 0, 0)
                this.setLimitLines(4)

                tabletInfoWidth = if (App.instance.isPhone()) 0 else null
                // Phones get 0, which leads to the padding branch below. Other devices take a
                // share of the screen width; for example, 1200 px at 0.67 gives a caption 804 px
                // wide.
                val infoWidth: Int = tabletInfoWidth ?: let {
                    val widthRatio = if (StatusBarUtils.isOverrideEnabled()) 0.79 else 0.67
                    (StatusBarUtils.getScreenWidth() * widthRatio).toInt()
                }
                if (infoWidth != 0) {
                    topMargin = 0
                    this.layoutParams.width = infoWidth
                    // Thumbnails that are not full-screen take the caption's width so the two line
                    // up, while full-screen ones span the parent.
                    if (imageTag(imagePosition.name) != "fullScreen") holder.itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).layoutParams.width = infoWidth
                    else holder.itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    val hp = 32f.dp
                    setPaddings(hp, resolveDimen(R.dimen.y8).toInt(), hp, 0)
                }

                // The expand control is shown only when the caption measures more than four lines
                // and its text is not empty.
                if (measureLineCount(infoWidth) > 4) {
                    if (!imagePosition.info.isNullOrEmpty()) {
                        holder.itemView.findViewById<RotateButton>(R.id.iv_expand).visible()
                        // 展开处理
                        if (StageDatabase.instance.stageDao().isExpandedKey("${imageHolder.cachedPosition}|${imageHolder.layoutPosition}|${holder.layoutPosition}")) {
                            // The saved state is found by a key that joins
                            // imageHolder.cachedPosition, the block's layout position and this
                            // item's layout position, such as "3|5|2". If the key is stored, the
                            // full caption is shown; otherwise it is cut to four lines.
                            setMaxLines(Int.MAX_VALUE)
                            holder.itemView.findViewById<RotateButton>(R.id.iv_expand).setExpand(true)
                        } else {
                            setMaxLines(4)
                            holder.itemView.findViewById<RotateButton>(R.id.iv_expand).setExpand(false)
                        }
                    } else {
                        holder.itemView.findViewById<RotateButton>(R.id.iv_expand).gone(true)
                    }
                } else {
                    holder.itemView.findViewById<RotateButton>(R.id.iv_expand).gone(true)
                }
                // The listener is set again on each bind, so it always refers to the current
                // caption, holder and outer holder.
                holder.itemView.findViewById<RotateButton>(R.id.iv_expand).setOnClickListener(ExpandClickListener(this, holder, imageHolder))
            }
        }

        // A paint image tagged "fullScreen" gets a ratio taken from the screen. Other paint images
        // use 4:3, and non-paint styles use 16:9.
        val defaultImageType = if ((model as ImageModel).style == "paint") {
            if (imageTag(imagePosition.name) == "fullScreen") {
                val screenHeight = (itemView.context as AppCompatActivity).findViewById<View>(android.R.id.content).height
                val currentRatio = StatusBarUtils.getScreenWidth().toFloat() / screenHeight
                // The screen's width-to-content-height ratio is used when it is wider than
                // defaultRatio. For example, 1080/1700 ≈ 0.635 beats 0.5625 and is applied, while
                // a narrower screen falls back to defaultRatio.
                if (currentRatio > defaultRatio()) {
                    itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).setRatio(currentRatio)
                } else {
                    itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).setRatio(defaultRatio())
                }
                // A portrait default ratio selects the vertical placeholder.
                if (defaultRatio() == 9/16f) R.drawable.icon_default_image_v else R.drawable.icon_default_image
            } else {
                itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).setRatio("4:3")
                R.drawable.icon_default_image
            }
        } else {
            itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).setRatio("16:9")
            R.drawable.icon_default_image
        }

        // Tablet grid cells fill half of the two-column grid that ImageVViewHolder sets up, so 0.5
        // is passed to loadImage instead of 1.
        val relRatio = if ((App.instance.isTablet() && (model as ImageModel).layout == "grid")) 0.5f else 1f
        // Images tagged "paint" get their URL from sPaintImageUrl, which is also told whether the
        // device is a phone; all other images use sDisplayImageUrl.
        if (imageTag(imagePosition.name) == "paint") {
            sPaintImageUrl(imagePosition.name, imageHolder.imageParam, App.instance.isPhone()).also {
                holder.itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).loadImage(it, relRatio, defaultImageType, true)
            }
        } else {
            holder.itemView.findViewById<DragScaleImageView>(R.id.iv_thumbnail).loadImage(sDisplayImageUrl(imagePosition.name, imageHolder.imageParam), relRatio, defaultImageType, true)
        }
    }

    override fun getLayoutId() = R.layout.item_layout
}
