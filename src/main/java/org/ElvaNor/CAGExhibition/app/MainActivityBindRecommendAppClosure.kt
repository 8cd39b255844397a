/*
 * Adapter for the recommended-app list, seeded at construction with the activity's recommendApps
 * and diffed by the given callback. Each bind fills the icon, name and info views and measures the
 * title to choose how many lines the info may use. It then attaches a click listener built from
 * this adapter, the holder and the activity.
 */
package org.ElvaNor.CAGExhibition.app

import android.text.Layout
import android.text.StaticLayout
import app.exhibition.auth.ServerConfig
import app.handlers.RecommendAppClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import kotlinx.android.synthetic.main.item_recommend_app.view.*
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.model.RecommendApp

class MainActivityBindRecommendAppClosure(val activity: MainActivity, diffCallback: MainActivityBindRecommendAppClosure2) : BaseListAdapter<Any?>(diffCallback) {
    init {
        setItems(activity.recommendApps)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_recommend_app
    }

    override fun onBindItem(holder: ViewHolder, item: Any?) {
        // A null item or one of another type throws here, so the list must hold only RecommendApp
        // entries.
        val app = item as RecommendApp
        val iconView = holder.itemView.iv_icon
        m.g.f.a.r0(iconView, "${ServerConfig.getServerUrl()}${app.icon}", R.drawable.bg_loading)
        holder.itemView.tv_info.text = app.info

        // This should match the title's real width so the measured wrap agrees with the screen. On
        // a phone 1080px wide at density 3, the width is 1080 - 192 - 348 = 540px.
        val itemWidth = if (App.getInstance().isLargeTablet()) SizeUtils.dp2px(280f)
        else if (App.getInstance().isTablet()) SizeUtils.dp2px(200f)
        else ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(64f) - SizeUtils.dp2px(116f)

        val titleView = holder.itemView.tv_title
        titleView.text = app.name
        // Uses the title's own paint and line spacing, so its line count matches the wrap the
        // TextView would produce at itemWidth.
        val staticLayout = StaticLayout(app.name,
                titleView.paint,
                itemWidth,
                Layout.Alignment.ALIGN_NORMAL,
                titleView.lineSpacingMultiplier,
                titleView.lineSpacingExtra,
                true)

        val infoView = holder.itemView.tv_info
        // Both branches set the view's state because rows are recycled. A title of two or more
        // lines leaves the info one line; otherwise the info gets up to two.
        if (staticLayout.lineCount >= 2) {
            infoView.isSingleLine = true
        } else {
            // Turning single-line off resets the line limit, so maxLines must be set after it.
            infoView.isSingleLine = false
            infoView.maxLines = 2
        }
        holder.itemView.setOnClickListener(RecommendAppClickListener(this, holder, activity))
    }
}
