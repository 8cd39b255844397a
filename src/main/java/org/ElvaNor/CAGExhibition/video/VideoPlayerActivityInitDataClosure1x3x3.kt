package org.ElvaNor.CAGExhibition.video

import android.widget.TextView

import app.video.RecommClickListener

import carbon.custom.ThumbnailView

import f.w.b

import i.d.a.c.d0

import m.g.f.a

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
        setItems(list)
    }

    private val paddingLR by lazy { b.N(12f) }

    override fun getItemLayoutId() = R.layout.video_pad_item

    override fun bindItem(holder: ViewHolder, data: RecommBean) {
        val itemView = holder.itemView
        val videoDetailModel = videoDetailModel
        itemView.apply {
            if (App.getInstance().isTablet) {
                d0.n(this, paddingLR)
            }
            findViewById<AutoEllipsizeView>(R.id.tv_title).text = data.title
            findViewById<TextView>(R.id.tv_date).text = data.date?.let { a.v0(it.toLong()) }
            a.r0(findViewById<ThumbnailView>(R.id.iv_thumbnail),
                a.h0(data.image!!, videoDetailModel.imagePath!!), R.drawable.icon_video_pad_bg)
            findViewById<ThumbnailView>(R.id.iv_thumbnail).duration = data.duration?.let { a.P0(it.toInt(), false) }
            setOnClickListener(RecommClickListener(videoDetailModel, holder, itemView))
        }
    }

}
