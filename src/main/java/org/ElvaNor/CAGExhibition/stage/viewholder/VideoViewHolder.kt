/*
 * Binds a VideoModel into a card that holds a vertical list of groups; each group has a title and
 * an inner list of video thumbnails attached to a start-gravity GravitySnapHelper. VideoViewHolder
 * creates the outer adapter on the first bind and afterwards only swaps its data. VideoListAdapter
 * does the same for each group's inner list and keeps the snap helper in that list's tag.
 * VideoAdapter sizes each thumbnail from the screen and the device class. On tablets and portrait
 * phones it raises the inner list's minimum height to the tallest item estimated so far, and it
 * resets that maximum whenever the orientation changes.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import carbon.custom.ThumbnailView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

import androidx.core.view.ViewCompat

import i.d.a.c.d0

import m.g.f.a

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.VideoModel

import app.view.spacing.MarginAdjuster
import app.view.spacing.PaddingAdjuster
import app.adapter.click.VideoClickListener

class VideoViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        if (model == null) return

        itemView.run {
            val title = findViewById<TextView>(R.id.tv_model_title)
            var layoutList: MutableList<Any>? = null
            // The size is applied in pixel units rather than sp.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.p1(2131100256, null, 1))
            val video = model as VideoModel
            title.text = video.title
            // Top padding is forced to 0, and bottom padding is 8dp on phones and 4dp on other
            // devices.
            title.setPadding(
                title.paddingLeft,
                0,
                title.paddingRight,
                SizeUtils.dp2px(8f.takeIf { App.instance.isPhone() } ?: 4f)
            )

            if (App.instance.isTablet()) {
                layoutList = ArrayList()
            }
            if (App.instance.isTablet()) {
                // Only on tablets does the title get margins from 32 and 64.
                val adjuster = MarginAdjuster(title, 32, 64)
                adjuster.apply()
                if (App.instance.isTablet()) {
                    layoutList?.add(adjuster)
                }
            }

            updateTitleOffset()

            val rvList = findViewById<RecyclerView>(R.id.rv_list)
            // With nested scrolling off, this inner list does not take part in nested scrolls with
            // an enclosing scrolling parent.
            ViewCompat.setNestedScrollingEnabled(rvList, false)
            // The layout manager and adapter are created only on the first bind of this view. A
            // recycled holder reuses its adapter, hands it the new list and refreshes everything.
            if (rvList.adapter == null) {
                rvList.layoutManager = LinearLayoutManager(rvList.context, RecyclerView.VERTICAL, false)
                rvList.adapter = VideoListAdapter()
                (rvList.adapter as VideoListAdapter).setData(video.list)
            } else {
                (rvList.adapter as VideoListAdapter).setData(video.list)
                rvList.adapter?.notifyDataSetChanged()
            }

            // Padding on the list is cleared on every bind, whatever the layout set.
            rvList.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Shows one group per position: a title plus that group's inner list of videos.
     */
    inner class VideoListAdapter : BaseListAdapter<Any>() {

        override fun bindItem(holder: ViewHolder, item: Any) {
            val listBean = item as VideoModel.ListBean

            val itemView = holder.itemView

            if (App.instance.isTablet()) {
                d0.o(itemView.findViewById<TextView>(R.id.tv_model_title), SizeUtils.dp2px(20f))
            }

            var layoutList: MutableList<Any>? = null
            if (App.instance.isTablet()) {
                layoutList = ArrayList()
            }

            val title = itemView.findViewById<TextView>(R.id.tv_model_title)
            if (App.instance.isTablet()) {
                val adjuster = MarginAdjuster(title, 32, 64)
                adjuster.apply()
                if (App.instance.isTablet()) {
                    layoutList?.add(adjuster)
                }
            }

            val list = itemView.findViewById<RecyclerView>(R.id.rv_list)
            if (App.instance.isTablet()) {
                val adjuster = PaddingAdjuster(list, 20, 52)
                adjuster.apply()
                if (App.instance.isTablet()) {
                    layoutList?.add(adjuster)
                }
            }

            itemView.findViewById<TextView>(R.id.tv_model_title).text = listBean.title

            itemView.findViewById<RecyclerView>(R.id.rv_list).apply {

                // On the first bind of a row, the adapter and snap helper are created and the
                // helper is stored in the tag. Later binds cast that tag back, so it must still
                // hold the GravitySnapHelper.
                if (this.adapter == null) {
                    val videoAdapter = VideoAdapter(listBean.videoList)
                    // findViewById checks the view's own id first, so this resolves to the same
                    // RecyclerView being set up.
                    videoAdapter.recyclerView = findViewById(R.id.rv_list)
                    this.adapter = videoAdapter

                    GravitySnapHelper(Gravity.START).let {
                        it.h = true
                        it.attachToRecyclerView(this)
                        this.tag = it
                    }

                } else {
                    a.Z0(this.tag as GravitySnapHelper)

                    (this.adapter as VideoAdapter).apply {
                        recyclerView = findViewById(R.id.rv_list)
                        // maxHeight and lastOrientation are left as they are, so the minimum
                        // height keeps the tallest item from the earlier data until the
                        // orientation changes.
                        videos = listBean.videoList
                    }
                    this.adapter?.notifyDataSetChanged()
                }
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.item_video
        }

        /**
         * Giving each position its own view type means a pooled item view is only reused for the
         * same position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    inner class VideoAdapter(data: List<VideoModel.ListBean.VideoListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Must be assigned before onBindViewHolder reaches the height branch, or reading it
         * throws; VideoListAdapter sets it before attaching the adapter.
         */
        lateinit var recyclerView: RecyclerView

        /**
         * The tallest estimated item height, in pixels, for the current orientation; 0 means no
         * estimate yet.
         */
        var maxHeight = 0

        var videos: List<VideoModel.ListBean.VideoListBean> = data

        /**
         * Starting at -1 never matches a real orientation, so the first measured bind always
         * resets maxHeight.
         */
        var lastOrientation = -1

        override fun getItemCount(): Int {
            return videos.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val videoBean = videos[position]
            val itemView = holder.itemView
            // On a phone with a 1080x2340 screen at 3px per dp, the width is 1080 - 96 = 984. On a
            // large tablet in portrait, 1600px wide at 2px per dp, it is (1600 - 400) / 2 = 600.
            val itemWidth = if (App.instance.isPhone()) {
                Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - SizeUtils.dp2px(32f)
            } else if (App.instance.isLargeTablet()) {
                if (ScreenUtils.isPortrait()) (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(200f)) / 2  // portrait
                else (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(200f)) / 3 // landscape
            } else if (ScreenUtils.isPortrait()) {
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64f)) / 2  // portrait
            } else {
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(200f)) / 2 // landscape
            }

            // The width is written into the existing layout params, which come from inflating with
            // the parent.
            itemView.layoutParams.width = itemWidth

            with(itemView) {
                findViewById<TextView>(R.id.tv_title).text = videoBean.title

                findViewById<TextView>(R.id.tv_date).text = a.v0(videoBean.date.toLong())

                val thumbnail = findViewById<ThumbnailView>(R.id.iv_thumbnail)
                thumbnail.setDuration(a.P0(videoBean.duration.toInt(), false))
                a.C0(
                    thumbnail,
                    a.h0(videoBean.image, imageParam, false, false, 6),
                    1f.takeIf { App.instance.isPhone() } ?: 0.5f,
                    R.drawable.default_thumbnail,
                    false,
                    8
                )

                // The click listener is replaced on every bind, so it always carries this
                // position's video.
                setOnClickListener(VideoClickListener(itemView, videoBean))

                // 按内容估算条目高度，保证列表高度不小于最高的条目
                if (App.instance.isTablet() || (App.instance.isPhone() && ScreenUtils.isPortrait())) {
                    // The spacing is 16dp on phones and 24dp on tablets, and it is taken off the
                    // item width before the text is measured.
                    val spacing = SizeUtils.dp2px(16f.takeIf { App.instance.isPhone() } ?: 24f)
                    val restWidth = itemWidth - spacing
                    val titleHeight = a.d0(findViewById<TextView>(R.id.tv_title), restWidth)
                    // The thumbnail follows a 16:9 ratio of the remaining width: for restWidth 560
                    // it adds 560 * 9 / 16 = 315 to the title and date heights.
                    val contentHeight = restWidth * 9 / 16f + (a.d0(findViewById<TextView>(R.id.tv_date), restWidth) + titleHeight)
                    val calculatedHeight = (a.p1(2131099962, null, 1) + contentHeight + SizeUtils.dp2px(12f) + spacing).toInt()

                    // A change in orientation discards the old maximum, because the item widths
                    // differ in the new orientation.
                    if (lastOrientation != recyclerView.resources.configuration.orientation) {
                        lastOrientation = recyclerView.resources.configuration.orientation
                        maxHeight = 0
                    }
                    // Within one orientation the minimum height only grows; shorter items leave it
                    // unchanged.
                    if (calculatedHeight > maxHeight) {
                        maxHeight = calculatedHeight
                        recyclerView.minimumHeight = maxHeight
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating with the parent without attaching gives the item layout params that
            // onBindViewHolder then resizes.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_video_play, parent, false)
            return ViewHolder(itemView)
        }
    }
}
