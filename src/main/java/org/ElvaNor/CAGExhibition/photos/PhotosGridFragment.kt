/*
 * Grid screen that lists every photo from its arguments in a RecyclerView, with a back button and
 * tablet-specific spacing. The host activity is captured as an IndexListener on attach. Each cell
 * gets a GridItemClickListener built from this fragment and its holder. Cells are image views
 * created in code, and their image is loaded through C0 with a drawable picked by the "type"
 * argument.
 */
package org.ElvaNor.CAGExhibition.photos

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.isAtLeastLollipop
import app.photos.anim.BackClickListener
import app.photos.anim.GridItemClickListener
import app.photos.anim.IndexListener
import app.util.setTopMargin
import app.view.spacing.ViewAdjusterGroup

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

import m.g.f.C0

import kotlinx.android.synthetic.main.fragment_photo_grid.*

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseFragment
import org.ElvaNor.CAGExhibition.model.PhotoBean
import org.ElvaNor.CAGExhibition.view.FixCenterCrop

class PhotosGridFragment : BaseFragment() {
    @JvmField
    var callback: IndexListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IndexListener) {
            callback = context
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_photo_grid

    override fun initView() {
        // Throws if the fragment was created without arguments; it reads "type" and "photos" from
        // them.
        val args = arguments!!
        // Despite the name, this is a drawable resource id, chosen with the same type mapping as
        // the activity's placeholder.
        val color = when (args.getString("type")) {
            "aboutUs" -> R.drawable.c3
            "paint" -> R.drawable.c1
            else -> R.drawable.image
        }
        // The toolbar is pushed below the status bar by its height only on Lollipop and later.
        if (isAtLeastLollipop()) {
            BarUtils.addMarginTopEqualStatusBarHeight(toolbar)
        }
        iv_back.setOnClickListener(BackClickListener(this))
        // On tablets the list gets padding through a ViewAdjusterGroup kept in adjusterGroup. It
        // is also pulled up by 16dp with a negative top margin.
        if (App.instance.isTablet()) {
            val viewAdjusterGroup = ViewAdjusterGroup()
            viewAdjusterGroup.addPadding(rv_list, 20, 100)
            adjusterGroup = viewAdjusterGroup
            rv_list.setTopMargin(-SizeUtils.dp2px(16f))
        }
        rv_list.adapter = object : BaseListAdapter<PhotoBean>() {
            // Phones use 12dp above and below each cell and 4dp at the sides. Other devices use
            // 16dp and 12dp, with the null branch falling through to 12f.
            val verticalMargin = SizeUtils.dp2px(
                when {
                    App.instance.isPhone() -> 12f
                    else -> 16f
                }
            )
            val sideMargin = SizeUtils.dp2px(
                when {
                    App.instance.isPhone() -> 4f
                    else -> null
                } ?: 12f
            )

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                // Each cell is a FixCenterCrop built in code with full-width, wrap-height layout
                // params and the margins computed above.
                return ViewHolder(FixCenterCrop(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = sideMargin
                    (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = sideMargin
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = verticalMargin
                    (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = verticalMargin
                })
            }

            // Returns -1 because onCreateViewHolder is overridden and creates its views without a
            // layout resource.
            override fun getLayoutId(): Int = -1
            override fun bindItem(holder: ViewHolder, item: PhotoBean) {
                (holder.itemView as ImageView).C0(item.url, 0.5f, color)
                // A new listener is set on every bind, so a recycled cell's listener is replaced
                // with one holding the current holder.
                holder.itemView.setOnClickListener(GridItemClickListener(this@PhotosGridFragment, holder))
            }
        }.also {
            it.submitList(args.getParcelableArrayList<PhotoBean>("photos"))
        }
    }

    override fun initData() {
    }

    companion object {
        const val defaultPosition = 0
    }
}
