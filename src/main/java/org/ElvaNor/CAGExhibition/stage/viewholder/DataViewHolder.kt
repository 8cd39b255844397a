/*
 * Binds a data model as a title above a vertical list of entries, each showing a title, info text
 * and an icon loaded through m.g.f.a. On tablets, the root layout's padding is adjusted first
 * through PaddingAdjuster. The inner RecyclerView gets its spacing decoration and adapter only on
 * the first bind of this view. Later binds replace the adapter's data and refresh it.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.spacing.PaddingAdjuster
import m.g.f.a
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.DataModel
import org.ElvaNor.CAGExhibition.view.itemdecoration.LinearSpacingDecor

class DataViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        // A null model leaves the view exactly as the previous bind left it.
        if (model != null) {
            var list: List<PaddingAdjuster>? = null

            if (App.instance.isTablet()) {
                list = ArrayList<PaddingAdjuster>()
            }
            val root: LinearLayout = itemView.findViewById(R.id.ll_root)
            if (App.instance.isTablet()) {
                // The adjuster is applied at once, with the values 32 and 64, on tablets only.
                val adjuster = PaddingAdjuster(root, 32, 64)
                adjuster.apply()
                if (App.instance.isTablet()) (list as ArrayList<PaddingAdjuster>).add(
                    adjuster
                )
            }
            val title: TextView = itemView.findViewById(R.id.tv_model_title)
            title.setText((model as DataModel).title)
            // updateTitleOffset runs after the title text is set.
            updateTitleOffset()
            val list1: RecyclerView = itemView.findViewById(R.id.rv_list)
            // Checking the decoration count keeps a recycled view from stacking another 24dp
            // spacing decoration on each bind.
            if (list1.getItemDecorationCount() == 0) list1.addItemDecoration(
                LinearSpacingDecor(1, SizeUtils.dp2px(24f))
            )
            // On the first bind, the adapter is created and then given the model's list. On later
            // binds, the list is replaced and notifyDataSetChanged is called explicitly.
            if (list1.getAdapter() == null) {
                list1.setAdapter(object : BaseListAdapter<DataModel.ListBean>() {
                    override fun getLayoutId(): Int {
                        return R.layout.adapter_item_model_item
                    }

                    override fun bindItem(holder: ViewHolder, item: DataModel.ListBean) {
                        val itemView: View = holder.itemView
                        itemView.findViewById<TextView>(R.id.tv_title).setText(item.title)
                        itemView.findViewById<TextView>(R.id.tv_info).setText(item.info)
                        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
                        val head: String = item.icon
                        // The icon URL is built from the item's icon path and this holder's
                        // imageConfig.
                        val url = a.h0(head, this@DataViewHolder.imageConfig, false, false, 6)
                        a.r0(icon, url, 2131165284)
                    }
                })
                (list1.getAdapter() as BaseListAdapter<DataModel.ListBean>).setData(
                    (model as DataModel).list
                )
            } else {
                (list1.getAdapter() as BaseListAdapter<DataModel.ListBean>).setData(
                    (model as DataModel).list
                )
                list1.getAdapter()?.notifyDataSetChanged()
            }
        }
    }
}
