/*
 * Binds a sub-stage section. It sets the title, configures the nested grid and hands model.list
 * with imageParam to SubStageAdapter. The grid has two spans only on tablets whose first item's
 * titleLayout is "2". The adapter picks its layout, title style and info visibility from the first
 * item's titleLayout, so every row in a list follows item 0. The thumbnail ratio uses each item's
 * own value. On tablets, adjusters then run on the list and the title.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import app.util.setTextOrHide
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.SubStageClickListener
import app.view.spacing.MarginAdjuster
import app.view.spacing.PaddingAdjuster
import androidx.core.view.ViewCompat
import m.g.f.a
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.SubStageModel
import org.ElvaNor.CAGExhibition.view.RatioImageView

class SubStageVH(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        if (model == null) return
        model as SubStageModel
        itemView.findViewById<TextView>(R.id.tv_model_title).also {
            it.setTextOrHide(model.title)
        }

        updateTitleOffset()

        itemView.findViewById<RecyclerView>(R.id.rv_list).also {
            ViewCompat.setNestedScrollingEnabled(it, false)
            // The layout manager is created only once, so a recycled holder keeps its own. The
            // span count below reads model.list[0], so an empty list throws
            // IndexOutOfBoundsException.
            if (it.layoutManager == null) it.layoutManager = GridLayoutManager(it.context, 1)
            (it.layoutManager as GridLayoutManager).spanCount =
                if (App.instance.isTablet() && model.list[0].titleLayout == "2") 2 else 1

            if (it.adapter == null) {
                // imagePath is set before setData on both paths, so items bind with the current
                // imageParam.
                it.adapter = SubStageAdapter()
                (it.adapter as SubStageAdapter).also { adapter ->
                    adapter.imagePath = imageParam
                    adapter.setData(model.list)
                }
            } else {
                (it.adapter as SubStageAdapter).also { adapter ->
                    adapter.imagePath = imageParam
                    adapter.setData(model.list)
                    // The existing adapter is reused and told every row changed, so the new list's
                    // styling, which depends on item 0, is reapplied.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        val paddings = if (App.instance.isTablet()) ArrayList<Any>() else null

        if (App.instance.isTablet()) {
            PaddingAdjuster(itemView.findViewById<RecyclerView>(R.id.rv_list), 20, 100).also {
                it.adjust()
                if (App.instance.isTablet()) paddings?.add(it)
            }
        }

        if (App.instance.isTablet()) {
            MarginAdjuster(itemView.findViewById<TextView>(R.id.tv_model_title), 32, 112).also {
                it.adjust()
                if (App.instance.isTablet()) paddings?.add(it)
            }
        }
    }

    /**
     * Items are typed as Any and cast to SubStageModel.ListBean in bindItem. Any other item type
     * throws ClassCastException.
     */
    class SubStageAdapter : BaseListAdapter<Any>() {
        /**
         * Combined with each item's image in a.h0; bind assigns it before every setData.
         */
        var imagePath: String = ""

        override fun getLayoutId(): Int {
            // Only tablets whose first item has titleLayout "1" get the alternate layout; phones
            // and every other value use the default.
            if (App.instance.isTablet() && (getItem(0) as SubStageModel.ListBean).titleLayout == "1") return 2131558560
            return 2131558559
        }

        override fun bindItem(holder: ViewHolder, item: Any) {
            item as SubStageModel.ListBean

            holder.itemView.apply {
                (this.findViewById<TextView>(R.id.tv_title)).also {
                    // Layout "2": phones use a normal typeface, tablets a bold one, and tablets
                    // also keep the title to a single ellipsized line.
                    if ((getItem(0) as SubStageModel.ListBean).titleLayout == "2") {
                        it.typeface = Typeface.defaultFromStyle(if (App.instance.isPhone()) Typeface.NORMAL else Typeface.BOLD)
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.p1(2131100258, null, 1))

                        if (App.instance.isPhone()) {
                            a.T0(it, SizeUtils.dp2px(12.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(12.0f), SizeUtils.dp2px(20.0f))
                        } else {
                            a.T0(it, SizeUtils.dp2px(16.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(16.0f))
                            it.setSingleLine()
                            it.ellipsize = TextUtils.TruncateAt.END
                        }

                    } else {
                        // For any titleLayout other than "2", the info text is filled in here. It
                        // stays visible only when item 0's layout is "1"; with "3", for example,
                        // it is set but hidden below.
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.p1(2131100256, null, 1))
                        if (App.instance.isPhone()) a.T0(it, SizeUtils.dp2px(16.0f), SizeUtils.dp2px(4.0f), SizeUtils.dp2px(16.0f), 0)
                        (holder.itemView.findViewById<TextView>(R.id.tv_info)).text = item.info
                    }

                    it.text = item.title
                }

                holder.itemView.findViewById<TextView>(R.id.tv_info).also {
                    it.visibility = if ((getItem(0) as SubStageModel.ListBean).titleLayout == "1") View.VISIBLE else View.GONE
                }

                // On tablets, layout "1" uses 1/3 and any other layout uses 0.5; phones always use
                // 1.
                val ratio = when {
                    App.instance.isTablet() -> {
                        if (item.titleLayout == "1") 0.33333334f else 0.5f
                    }
                    else -> 1f
                }

                this.findViewById<RatioImageView>(R.id.iv_thumbnail).also {
                    a.C0(it, a.h0(item.image, imagePath, false, false, 6), ratio, 0, false, 12)
                }

                // A new listener replaces the previous one on every bind, so a recycled row never
                // keeps a listener for its old item.
                this.findViewById<View>(R.id.ns_item_click).setOnClickListener(
                    SubStageClickListener(
                        item,
                        this
                    )
                )
            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
        }
    }

}
