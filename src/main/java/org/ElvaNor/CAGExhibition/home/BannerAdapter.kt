/*
 * Feeds a looping banner pager with one page per stage, each showing the stage title and a
 * backdrop image and opening StageActivity with that stage's data when clicked. Pressing a page
 * first runs the TapAndScaleView listener, which stores the backdrop's screen position in
 * shareAttrs; the click block then reads it to decide whether to pass it on and turn off the
 * window animation.
 */
package org.ElvaNor.CAGExhibition.home

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.wangpeiyuan.cycleviewpager2.adapter.CyclePagerAdapter

import app.util.inflate3
import app.util.toAttribute
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.layout_banner_item.view.*

import m.g.f.a

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.TocModel
import org.ElvaNor.CAGExhibition.stage.ShareAttrs
import org.ElvaNor.CAGExhibition.stage.StageActivity

import app.analytics.AnalyticsReporter

class BannerAdapter(
    private val stageList: List<TocModel.StageListBean>,
    private val imagePath: String,
    private val placeholders: HashMap<String, Drawable?>
) : CyclePagerAdapter<ViewHolder>() {

    /**
     * One field shared by all pages, holding the last pressed backdrop's position and size, so a
     * press must write it before the click block reads it.
     */
    lateinit var shareAttrs: ShareAttrs

    /**
     * Number of actual stages; an empty list gives 0.
     */
    override fun getRealItemCount(): Int = if (stageList.size > 0) stageList.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate3(R.layout.layout_banner_item))

    override fun onBindRealViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        with(stageList[position]) {
            itemView.tv_stage_title.text = title
            if (App.getInstance().isTablet()) {
                itemView.tv_stage_title.setLines(2)
            }
            val url = a.b1(this.image, imagePath, false, 2)
            // The placeholder comes from the map entry for this image and falls back to
            // bg_no_photo when the key is missing or maps to null.
            Glide.with(itemView.context)
                .load(url)
                .placeholder(placeholders[this.image] ?: ContextCompat.getDrawable(itemView.context, R.drawable.bg_no_photo))
                .override(Int.MIN_VALUE)
                .into(itemView.iv_stage_backdrop)
            // Remember where the backdrop sits on screen when the item is pressed
            (itemView as TapAndScaleView).listener = {
                shareAttrs = itemView.iv_stage_backdrop.toAttribute()
            }
            a.u(itemView, 1000L) {
                AnalyticsReporter.trackEvent(
                    "首页Banner点击",
                    "名称" to title
                )
                val intent = Intent(itemView.context, StageActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("imageType", imageType)
                intent.putExtra("title", this.title)
                intent.putExtra("years", years)
                // StageActivity receives the same image value that was loaded into the backdrop
                // above.
                intent.putExtra("image", a.b1(this.image, imagePath, false, 2))
                intent.putExtra("isFinish", false)
                // Only a backdrop lying wholly inside the screen width gets the position passed
                // (phones only) and the transition turned off; with width 1080, screenX 40 plus
                // width 1000 ends at 1040 and passes, while screenX -20 fails and a plain start
                // follows.
                if (shareAttrs.screenX >= 0 && shareAttrs.screenX + shareAttrs.width <= ScreenUtils.getAppScreenWidth()) {
                    if (App.getInstance().isTablet().not())
                        intent.putExtra("shareAttrs", shareAttrs)
                    itemView.context.startActivity(intent)
                    (itemView.context as Activity).overridePendingTransition(0, 0)
                } else {
                    itemView.context.startActivity(intent)
                }
            }
        }
    }
}
