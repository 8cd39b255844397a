/*
 * Adapter for the recommended-video list, filled with its items when it is built. Each row shows a
 * RecommBean's title, date, thumbnail and duration. The thumbnail is built from the item image and
 * the detail model's imagePath. Tapping a row is handled by a RecommClickListener that holds the
 * same model.
 */
package org.ElvaNor.CAGExhibition.video

import android.widget.TextView

import app.video.RecommClickListener

import carbon.custom.ThumbnailView

import app.util.setHorizontalPadding

import com.blankj.utilcode.util.SizeUtils

import m.g.f.P0
import m.g.f.h0
import m.g.f.r0
import m.g.f.v0

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.RecommBean
import org.ElvaNor.CAGExhibition.model.VideoDetailModel
import org.ElvaNor.CAGExhibition.view.AutoEllipsizeView

class VideoPlayerActivityInitDataClosure1x3x3(
    private val videoDetailModel: VideoDetailModel, list: List<RecommBean>): BaseListAdapter<RecommBean>() {

    init {
        submitList(list)
    }

    /**
     * Row padding used only on tablets; the activity reduces the list's margin by the same 12dp.
     */
    private val paddingLR by lazy { SizeUtils.dp2px(12f) }

    override fun getLayoutId() = R.layout.video_pad_item

    override fun bindItem(holder: ViewHolder, data: RecommBean) {
        val itemView = holder.itemView
        val videoDetailModel = videoDetailModel
        itemView.apply {
            if (App.instance.isTablet()) {
                setHorizontalPadding(paddingLR)
            }
            findViewById<AutoEllipsizeView>(R.id.tv_title).text = data.title
            findViewById<TextView>(R.id.tv_date).text = data.date?.let { it.toLong().v0() }
            findViewById<ThumbnailView>(R.id.iv_thumbnail).r0(
                h0(data.image!!, videoDetailModel.imagePath!!), R.drawable.icon_video_pad_bg)
            findViewById<ThumbnailView>(R.id.iv_thumbnail).setDuration(data.duration?.let { it.toInt().P0(false) })
            setOnClickListener(RecommClickListener(videoDetailModel, holder, itemView))
        }
    }

}
