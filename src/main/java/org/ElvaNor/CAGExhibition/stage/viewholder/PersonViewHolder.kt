/*
 * Binds a section of person cards. It sets the section title, then fills a nested RecyclerView
 * with PersonAdapter. The adapter, spacing decoration and snap helper are created on the first
 * bind and reused on later binds. PersonAdapter sizes each card from the screen width and
 * estimates a card height. It raises the list's minimum height to the tallest estimate, resetting
 * that maximum when a tablet's orientation changes. The lambda handed to m.g.f.a.v records the
 * list on the host AbsStageActivity and opens PersonDetailActivity with the whole list and the
 * item's position.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsReporter
import app.view.spacing.MarginAdjuster
import app.view.spacing.PaddingAdjuster
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.PersonModel
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.stage.PersonDetailActivity
import org.ElvaNor.CAGExhibition.view.RatioImageView
import org.ElvaNor.CAGExhibition.view.itemdecoration.GridSpacingDecor

class PersonViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        if (model == null) return
        // A model of any other BaseTypeModel subtype reaching this holder throws
        // ClassCastException here.
        model as PersonModel
        itemView.findViewById<TextView>(R.id.tv_model_title).text = model.title

        updateTitleOffset()

        val paddings = if (App.instance.isTablet()) ArrayList<Any>() else null

        if (App.instance.isTablet()) {
            MarginAdjuster(itemView.findViewById<TextView>(R.id.tv_model_title), 32, 64).also {
                it.adjust()
                if (App.instance.isTablet()) paddings?.add(it)
            }
        }

        if (App.instance.isTablet()) {
            PaddingAdjuster(itemView.findViewById<RecyclerView>(R.id.rv_list), 22, 54).also {
                it.adjust()
                if (App.instance.isTablet()) paddings?.add(it)
            }
        }

        // rv_list must already carry a GridLayoutManager, since nothing here creates one. Tablets
        // in landscape get one span, every other case gets two, and bindItem reads this span count
        // for its height estimate.
        itemView.findViewById<RecyclerView>(R.id.rv_list).apply {
            (layoutManager as GridLayoutManager).spanCount = if (App.instance.isTablet() && ScreenUtils.isLandscape()) 1 else 2

            // A null adapter marks the first bind of this view. Decoration, adapter and snap
            // helper are added only here, so rebinding a recycled holder does not stack extra
            // decorations.
            if (adapter == null) {
                addItemDecoration(if (App.instance.isTablet()) GridSpacingDecor(0, SizeUtils.dp2px(32.0f)) else GridSpacingDecor(0, SizeUtils.dp2px(16.0f)))
                adapter = PersonAdapter().apply {
                    // The lateinit recyclerView must be set before setData, because bindItem reads
                    // it for orientation, span count and minimum height.
                    recyclerView = itemView.findViewById(R.id.rv_list)
                    setData(model.list)
                }

                // The snap helper is kept in the list's tag, and the rebind branch casts that tag
                // back, so nothing else may overwrite this view's tag.
                GravitySnapHelper(Gravity.START).also {
                    it.h = true
                    it.attachToRecyclerView(this)
                }.also { tag = it }
            } else {
                m.g.f.a.Z0(tag as GravitySnapHelper)
                // Item offsets are recomputed because the span count set above may have changed
                // since the last bind, for example after rotation.
                invalidateItemDecorations()

                (adapter as PersonAdapter).let {
                    it.recyclerView = itemView.findViewById(R.id.rv_list)
                    (adapter as PersonAdapter).setData(model.list)

                    // This forces every visible card to rebind, which reruns the width and height
                    // estimates for the new data.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    inner class PersonAdapter : BaseListAdapter<PersonModel.ListBean>() {
        /**
         * Tallest estimated list height in px seen so far. It only grows, except for the reset on
         * a tablet orientation change.
         */
        var maxHeight = 0
        /**
         * Last configuration orientation seen on a tablet; -1 means none yet, so the first tablet
         * bind always resets maxHeight.
         */
        var orientation = -1
        lateinit var recyclerView: RecyclerView

        override fun getLayoutId(): Int {
            return 2131558551
        }

        override fun bindItem(holder: ViewHolder, item: PersonModel.ListBean) {
            item as PersonModel.ListBean

            holder.itemView.apply {
                // Phones fit three items across the screen width minus 32dp of gutter; tablets fit
                // five or six across ScreenUtils.getAppScreenWidth(), chosen by ScreenUtils.isPortrait().
                val width = if (App.instance.isPhone()) (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0f)) / 3
                else if (ScreenUtils.isPortrait()) (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(52.0f)) / 5
                else (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(128.0f)) / 6

                // Every card gets the same width, so a row fills the screen. For example, a 1080px
                // phone at density 3: (1080 − 96) / 3 = 328px.
                this.findViewById<LinearLayout>(R.id.cl_root).also {
                    it.layoutParams = it.layoutParams.apply {
                        this.width = width
                    }
                }

                this.findViewById<TextView>(R.id.tv_name).also {
                    it.text = item.name
                }

                this.findViewById<TextView>(R.id.tv_years).also {
                    it.text = item.years
                }

                this.findViewById<RatioImageView>(R.id.iv_avatar).also {
                    it.tag = holder.layoutPosition
                    m.g.f.a.r0(it, m.g.f.a.h0(item.avatar, imageParam, false, true, 2), 2131165286)
                }

                // After rotation, the old maxHeight would keep the list too tall for the new
                // widths, so the maximum starts over.
                if (App.instance.isTablet() && orientation != recyclerView.resources.configuration.orientation) {
                    orientation = recyclerView.resources.configuration.orientation
                    maxHeight = 0
                }

                // Estimated item height: avatar plus both text lines
                val contentWidth = (width - 2 * m.g.f.a.p1(2131099957, null, 1)).toInt()
                // contentWidth divided by the avatar ratio gives the avatar height. The values
                // m.g.f.a.d0 returns for the name and years views are added to it.
                var textHeight = contentWidth / this.findViewById<RatioImageView>(R.id.iv_avatar).ratio
                textHeight += m.g.f.a.d0(this.findViewById<TextView>(R.id.tv_name), contentWidth)
                textHeight += m.g.f.a.d0(this.findViewById<TextView>(R.id.tv_years), contentWidth)
                var imageHeight = (m.g.f.a.p1(2131099962, null, 1) + textHeight + SizeUtils.dp2px(4.0f)).toInt()

                // With two spans and more than one item, two cards stack. The estimate doubles and
                // adds the same 16dp (phone) or 32dp (tablet) gap used for the decoration. For
                // example, 300px becomes 600 + gap.
                if (itemCount > 1 && (recyclerView.layoutManager as GridLayoutManager).spanCount == 2) {
                    imageHeight = imageHeight * 2 + SizeUtils.dp2px(if (App.instance.isPhone()) 16.0f else 32.0f)
                }

                // Only a taller estimate changes the minimum height, so cards with shorter text
                // never make the list shrink while scrolling.
                if (imageHeight > this@PersonAdapter.maxHeight) {
                    this@PersonAdapter.maxHeight = imageHeight
                    recyclerView.minimumHeight = this@PersonAdapter.maxHeight
                }

                // The lambda requires the view's context to be an AbsStageActivity. It stores
                // rv_list there as reenterRecyclerView before starting the detail screen.
                m.g.f.a.v(this, 0L, { view: View ->
                    (view.context as AbsStageActivity).reenterRecyclerView = this@PersonViewHolder.itemView
                        .findViewById(R.id.rv_list)

                    this@apply.context.also { context ->
                        val pos = holder.adapterPosition
                        // The detail screen receives the full current list and pos, an
                        // adapterPosition that RecyclerView reports as -1 when the item has no
                        // current adapter position.
                        val data = dataState.currentList
                        val imagePath = imageParam
                        val avatar = view.findViewById<RatioImageView>(R.id.iv_avatar)

                        // An analytics event is sent before the detail screen starts.
                        AnalyticsReporter.onEvent("\u4eba\u7269\u5934\u50cf\u70b9\u51fb")
                        Intent(context, PersonDetailActivity::class.java).also { intent ->
                            intent.putExtra("curPos", pos)
                            intent.putExtra("imagePath", imagePath)
                            // The list is copied into an ArrayList, because this extra requires
                            // ArrayList and Parcelable ListBean items.
                            intent.putParcelableArrayListExtra("persons", ArrayList(data))
                        }.also {
                            // From API 21, the avatar is a shared element whose transition name is
                            // the position as text. The detail screen must use the same name for
                            // the animation to match.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The transition options are built from ActivityUtils' top
                                // activity, while the intent is started from this view's context.
                                val currentActivity = ActivityUtils.getTopActivity()

                                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    currentActivity,
                                    androidx.core.util.Pair<View, String>(avatar, pos.toString())
                                )

                                context.startActivity(it, option.toBundle())
                            } else {
                                // Before API 21, there is no shared element. The context is cast
                                // to Activity to set custom enter and exit animations.
                                context.startActivity(it)
                                (context as Activity).overridePendingTransition(2130772014, 2130772015)
                            }
                        }
                    }
                }, 1)
            }
        }
    }

}
