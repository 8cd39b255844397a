/*
 * Shows a book's table of contents as an expandable two-level list: sections as groups, each
 * holding chapter entries. initData asks the API for the menu of the intent's bookId, switches
 * loading_layout between its empty, loading, no-network and content states, and on success
 * installs a TocAdapter built from the returned model. TocAdapter reads the group expansion state
 * once through reflection and uses it to set each section's rotate button while binding. Row
 * clicks go to the listener classes, which get the adapter and the row positions. On tablets,
 * extra side margins are set during binding, so a configuration change rebinds every row.
 */
package org.ElvaNor.CAGExhibition.book

import android.content.res.Configuration
import android.os.Build
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.ExpandableRecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.BarUtils
import app.util.inflate3
import app.util.setTextOrHide
import org.ElvaNor.CAGExhibition.api.util.request
import kotlinx.android.synthetic.main.activity_book_toc.*
import kotlinx.android.synthetic.main.list_item_child.view.*
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.BookChapterModel
import org.ElvaNor.CAGExhibition.view.RotateButton
import app.book.listeners.BookTocChildClickListener
import app.book.listeners.BookTocFinishClickListener
import app.book.listeners.BookTocGroupClickListener
import app.view.spacing.ViewAdjusterGroup

class BookTocActivity : BaseActivity() {

    companion object {
        const val DEFAULT = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_book_toc

    override fun initView() {
        toolbar.setNavigationOnClickListener(BookTocFinishClickListener(this))
        toolbar.title = intent.getStringExtra("title")

        // With nested scrolling off, rv_list does not pass nested scroll events to a scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(rv_list, false)

        viewAdjusterGroup = ViewAdjusterGroup().apply {
            addMargin(tv_subtitle, 32, 112)
        }
    }

    override fun initData() {
        // The loader fetches the menu for the bookId extra, and its result is handed to onSuccess
        // as the model.
        request<BookChapterModel, BaseModel<BookChapterModel>> {
            it.onStart = {
                loading_layout.showEmpty()
            }
            // The !! throws a NullPointerException if the launching intent has no bookId extra.
            it.loader = {
                AppClient.api.bookMenu(intent.getStringExtra("bookId")!!)
            }
            // The top margin goes back to 0 here, which undoes the negative offset that onError
            // sets. A null model also fails at the !! below.
            it.onSuccess = { bookChapterModel: BookChapterModel? ->
                (loading_layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                loading_layout.showContent()

                tv_subtitle.setTextOrHide(bookChapterModel!!.subTitle)

                rv_list.adapter = TocAdapter(bookChapterModel)
            }
            // Which error state is shown depends only on connectivity at the moment the error
            // arrives.
            it.onError = { _, _ ->
                if (NetworkUtils.isConnected()) {
                    loading_layout.showLoading()
                } else {
                    loading_layout.showNoNetwork()
                }
                // Pull the loading layout up under the status bar
                (loading_layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -BarUtils.getStatusBarHeight()
            }
        }
    }

    /**
     * Margins are only applied on tablets and only while binding, so every row is rebound to
     * recompute them. Before data loads the adapter is null, and the safe call then skips this.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (App.getInstance().isTablet()) {
            rv_list.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Groups come from bookChapterModel.list, and each group's own list supplies its children.
     */
    inner class TocAdapter(@JvmField val bookChapterModel: BookChapterModel) : ExpandableRecyclerView.Adapter<RecyclerView.ViewHolder, BookChapterModel.ChildListBean, RecyclerView.ViewHolder, BookChapterModel.GroupListBean>() {

        @JvmField
        var expandedGroups: SparseBooleanArray

        init {
            // The expanded state is only reachable through reflection
            val expandableHelper = ReflectUtils.reflect(this)
            // Looks up getExpandedGroups on this adapter instance, and get invokes it and returns
            // its result.
            val groupChild = expandableHelper.method("getExpandedGroups")
            expandedGroups = groupChild.get<SparseBooleanArray>()
        }

        override fun getGroupItemCount(): Int {
            // A null section list gives zero groups, so nothing is drawn.
            return bookChapterModel.list?.size ?: 0
        }

        override fun getGroupItem(position: Int): BookChapterModel.GroupListBean {
            return bookChapterModel.list[position]
        }

        override fun onCreateGroupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return ViewHolder(parent.inflate3(R.layout.listitem_book_toc_group))
        }

        override fun onBindGroupViewHolder(viewHolder: RecyclerView.ViewHolder, groupPosition: Int) {
            val holder = viewHolder as ViewHolder

            if (App.getInstance().isTablet()) {
                // Tablets get wider side margins on the title and the divider
                val titleParams = holder.itemView.findViewById<LinearLayout>(R.id.container_title).layoutParams as ViewGroup.MarginLayoutParams
                // getDimension returns pixels as a Float, and toInt truncates any fraction.
                val titleMargin = resources.getDimension(2131099925).toInt()
                titleParams.leftMargin = titleMargin
                titleParams.rightMargin = titleMargin

                val divider = holder.itemView.findViewById<View>(R.id.divider_parent)
                val dividerStartParams = divider.layoutParams as ViewGroup.MarginLayoutParams
                val dividerStart = resources.getDimension(2131099925).toInt()
                // marginStart and marginEnd exist from API 17. Older devices fall back to left and
                // right margins, which ignore layout direction.
                if (Build.VERSION.SDK_INT >= 17) {
                    dividerStartParams.marginStart = dividerStart
                } else {
                    dividerStartParams.leftMargin = dividerStart
                }
                // This is the same LayoutParams object as dividerStartParams, so both margins land
                // on one instance.
                val dividerEndParams = divider.layoutParams as ViewGroup.MarginLayoutParams
                val dividerEnd = resources.getDimension(2131099908).toInt()
                if (Build.VERSION.SDK_INT >= 17) {
                    dividerEndParams.marginEnd = dividerEnd
                } else {
                    dividerEndParams.rightMargin = dividerEnd
                }
            }

            val rotateButton = holder.itemView.findViewById<View>(R.id.rotate_btn) as RotateButton

            val childItemCount = getChildItemCount(groupPosition)
            // Only sections that have chapters get a visible rotate button and a bold title.
            if (childItemCount > 0) {
                rotateButton.visibility = View.VISIBLE
                // A group with no recorded entry in expandedGroups reads as false, so the button
                // shows collapsed.
                rotateButton.setExpand(expandedGroups.get(groupPosition))
                holder.itemView.findViewById<TextView>(R.id.tv_parent_title).paint.isFakeBoldText = true
            } else {
                rotateButton.visibility = View.GONE
                // Bold is reset explicitly because recycled holders may carry it over from an
                // earlier expandable group.
                holder.itemView.findViewById<TextView>(R.id.tv_parent_title).paint.isFakeBoldText = false
            }

            holder.itemView.findViewById<TextView>(R.id.tv_parent_title).text = getGroupItem(groupPosition).sectionName

            // The listener captures childItemCount, the position and the rotate button as they
            // were at this bind.
            holder.itemView.setOnClickListener(BookTocGroupClickListener(childItemCount, this, groupPosition, rotateButton, holder))
        }

        override fun getChildItemCount(groupPosition: Int): Int {
            // A section whose chapter list is null counts as having no children.
            return bookChapterModel.list[groupPosition].list?.size ?: 0
        }

        override fun getChildItem(group: Int, position: Int): BookChapterModel.ChildListBean {
            return bookChapterModel.list[group].list[position]
        }

        override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(parent.inflate3(R.layout.list_item_child))
        }

        override fun onBindChildViewHolder(viewHolder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int) {
            val holder = viewHolder as ViewHolder

            holder.itemView.tv_child_title.text = getChildItem(groupPosition, childPosition).title

            if (App.getInstance().isTablet()) {
                // Tablets get wider side margins on the title and an indented divider
                val titleParams = holder.itemView.tv_child_title.layoutParams as ViewGroup.MarginLayoutParams
                val titleMargin = resources.getDimension(2131099925).toInt()
                titleParams.leftMargin = titleMargin
                titleParams.rightMargin = titleMargin

                val divider = holder.itemView.findViewById<View>(R.id.divider_child)
                val dividerStartParams = divider.layoutParams as ViewGroup.MarginLayoutParams
                // Each dimension is truncated before the two are added, so the child divider
                // starts further in than the group divider. For example, 16.6 and 24.6 give 16 +
                // 24 = 40, not 41.
                val dividerStart = resources.getDimension(2131099925).toInt() + resources.getDimension(2131099942).toInt()
                if (Build.VERSION.SDK_INT >= 17) {
                    dividerStartParams.marginStart = dividerStart
                } else {
                    dividerStartParams.leftMargin = dividerStart
                }
                val dividerEndParams = divider.layoutParams as ViewGroup.MarginLayoutParams
                val dividerEnd = resources.getDimension(2131099908).toInt()
                if (Build.VERSION.SDK_INT >= 17) {
                    dividerEndParams.marginEnd = dividerEnd
                } else {
                    dividerEndParams.rightMargin = dividerEnd
                }
            }

            // The listener gets this adapter together with the group and child positions from this
            // bind.
            holder.itemView.setOnClickListener(BookTocChildClickListener(this, groupPosition, childPosition, holder))
        }

        /**
         * Every child row uses the same view type, so only list_item_child is ever inflated for
         * children.
         */
        override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int = 1
    }
}
