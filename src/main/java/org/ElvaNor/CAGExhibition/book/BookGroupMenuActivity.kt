/*
 * Shows a two-level, expandable book menu: groups come from the "groups" extra, and each group's
 * optional list supplies its child chapter entries. initView fills the toolbar from "title" and
 * "subtitle" and reads the required "bookPath", "bookCss" and "css" strings. It passes these and
 * the groups to GroupMenuAdapter, which builds the rows of carbon's ExpandableRecyclerView. Each
 * bound row gets a click listener carrying its positions, its holder and the three strings, and
 * group rows also pass their child count and arrow button. The adapter reads the library's
 * expanded-group state through reflection to draw each arrow, and tablet-only margins are
 * recomputed from resources on every bind.
 */
package org.ElvaNor.CAGExhibition.book

import android.content.res.Configuration
import android.os.Build
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.book.listeners.BookGroupMenuChildClickListener
import app.book.listeners.BookGroupMenuFinishClickListener
import app.book.listeners.BookGroupMenuGroupClickListener
import carbon.widget.ExpandableRecyclerView
import com.blankj.utilcode.util.ReflectUtils
import androidx.core.view.ViewCompat
import app.util.inflate3
import app.util.setHorizontalMargin
import app.util.setTextOrHide
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.BookChapterModel
import org.ElvaNor.CAGExhibition.model.BookMenuModel
import org.ElvaNor.CAGExhibition.view.RotateButton

/**
 * 書籍目錄
 */
class BookGroupMenuActivity : BaseActivity() {

    /**
     * Same layout resource as BookFlatMenuActivity, which provides the toolbar, tv_subtitle and
     * rv_list views used below.
     */
    override fun getLayoutId(): Int {
        return 2131558430
    }

    override fun initData() {
    }

    override fun initView() {
        // 設置標題相關
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BookGroupMenuFinishClickListener(this))
        findViewById<Toolbar>(R.id.toolbar).title = intent.getStringExtra("title")
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rv_list), false)
        val subtitle = intent.getStringExtra("subtitle")
        findViewById<TextView>(R.id.tv_subtitle).setTextOrHide(subtitle)

        // Each !! throws a NullPointerException if the launching intent lacks that extra, so all
        // four of these extras are required.
        val bookPath = intent.getStringExtra("bookPath")!!
        val bookCss = intent.getStringExtra("bookCss")!!
        val css = intent.getStringExtra("css")!!
        val groups: ArrayList<BookMenuModel.GroupOrChildBean> =
            intent.getParcelableArrayListExtra("groups")!!
        findViewById<RecyclerView>(R.id.rv_list).adapter = GroupMenuAdapter(groups, bookPath, bookCss, css)
    }

    /**
     * An inner class, so binding can read the activity's resources. Group items are typed Any but
     * are the GroupOrChildBean entries of groups, and both holder types are built as the app's
     * ViewHolder.
     */
    inner class GroupMenuAdapter(
        val groups: ArrayList<BookMenuModel.GroupOrChildBean>,
        val bookPath: String,
        val bookCss: String,
        val css: String
    ) : ExpandableRecyclerView.Adapter<RecyclerView.ViewHolder, BookChapterModel.ChildListBean, RecyclerView.ViewHolder, Any>() {
                @JvmField
                var expandedGroups: SparseBooleanArray = ReflectUtils.reflect(this).method("getExpandedGroups").get()
                override fun getChildItem(groupPosition: Int, position: Int): BookChapterModel.ChildListBean {
                    // Indexes the group's list directly, so it expects a position below
                    // getChildItemCount for that group.
                    return groups[groupPosition].list[position]
                }

                override fun getChildItemCount(groupPosition: Int): Int {
                    val list = groups[groupPosition].list
                    // A null or empty list counts as zero children. For example, a group whose
                    // list is null reports 0, and onBindGroupViewHolder then hides its arrow.
                    return if (list?.isNotEmpty() == true) list.size else 0
                }

                override fun getGroupItem(groupPosition: Int): Any {
                    return groups[groupPosition]
                }

                override fun getGroupItemCount(): Int {
                    return groups.size
                }

                override fun onBindChildViewHolder(
                    holder: RecyclerView.ViewHolder,
                    groupPosition: Int,
                    position: Int
                ) {
                    // The cast holds because onCreateChildViewHolder and onCreateGroupViewHolder
                    // both return ViewHolder.
                    val holder = holder as ViewHolder
                    holder.itemView.findViewById<TextView>(R.id.tv_child_title).text =
                        getChildItem(groupPosition, position).title
                    // Tablet
                    if (App.getInstance().isTablet()) {
                        (holder.itemView.findViewById<TextView>(R.id.tv_child_title).layoutParams as ViewGroup.MarginLayoutParams)
                            .apply {
                                // On tablets the child title gets equal left and right margins
                                // from one dimension resource.
                                leftMargin = resources.getDimension(2131099925)
                                    .toInt()
                                rightMargin = leftMargin
                            }
                        (holder.itemView.findViewById<View>(R.id.divider_child).layoutParams as ViewGroup.MarginLayoutParams)
                            .apply {
                                // The child divider starts further in than the title: at the title
                                // margin plus a second dimension. For example, with 24 px and 16
                                // px it starts at 40 px.
                                val start = resources.getDimension(2131099925)
                                    .toInt() +
                                        resources.getDimension(2131099942).toInt()
                                // marginStart and marginEnd exist only from API 17. Older versions
                                // set the left and right margins instead, which match start and
                                // end in left-to-right layouts.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    marginStart = start
                                } else {
                                    leftMargin = start
                                }
                            }
                        (holder.itemView.findViewById<View>(R.id.divider_child).layoutParams as ViewGroup.MarginLayoutParams)
                            .apply {
                                val end = resources.getDimension(2131099908).toInt()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    marginEnd = end
                                } else {
                                    rightMargin = end
                                }
                            }
                    }
                    // The listener is rebuilt on every bind, so it carries the positions of the
                    // current binding, not those of a recycled view's earlier row.
                    holder.itemView.setOnClickListener(
                        BookGroupMenuChildClickListener(
                            this,
                            groupPosition,
                            position,
                            holder,
                            bookPath,
                            bookCss,
                            css
                        )
                    )
                }

                override fun onBindGroupViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int) {
                    val holder = holder as ViewHolder
                    // Tablet
                    if (App.getInstance().isTablet()) {
                        (holder.itemView.findViewById<LinearLayout>(R.id.container_title).layoutParams as ViewGroup.MarginLayoutParams)
                            .apply {
                                leftMargin = resources.getDimension(2131099925)
                                    .toInt()
                                rightMargin = leftMargin
                            }
                        (holder.itemView.findViewById<View>(R.id.divider_parent).layoutParams as ViewGroup.MarginLayoutParams)
                            .apply {
                                // Unlike the child divider, the group divider starts at the bare
                                // title margin, so child dividers sit further in than group
                                // dividers.
                                val start = resources.getDimension(2131099925)
                                    .toInt()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    marginStart = start
                                } else {
                                    leftMargin = start
                                }
                            }
                        (holder.itemView.findViewById<View>(R.id.divider_parent).layoutParams as ViewGroup.MarginLayoutParams)
                            .apply {
                                val end = resources.getDimension(2131099908).toInt()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    marginEnd = end
                                } else {
                                    rightMargin = end
                                }
                            }
                    }

                    val buttonView = holder.itemView.findViewById<View>(R.id.rotate_btn) as RotateButton
                    val childCount = getChildItemCount(groupPosition)
                    // Both branches set the bold flag because rows are recycled. Setting it only
                    // when true would leave a childless group bold if its view last showed a group
                    // with children.
                    if (childCount > 0) {
                        buttonView.visibility = View.VISIBLE
                        // expandedGroups is keyed by group position, so the arrow shows the open
                        // or closed state recorded for this group.
                        buttonView.setExpand(expandedGroups[groupPosition])
                        holder.itemView.findViewById<TextView>(R.id.tv_parent_title).paint.isFakeBoldText = true
                    } else {
                        // 沒有 list 的父項不能收合跟旋轉
                        buttonView.visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_parent_title).paint.isFakeBoldText = false
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_parent_title).text = groups[groupPosition].title
                    // The child count computed above goes to the listener together with the arrow
                    // button, so both are the values for this binding.
                    holder.itemView.setOnClickListener(
                        BookGroupMenuGroupClickListener(
                            childCount,
                            this,
                            groupPosition,
                            buttonView,
                            holder,
                            bookPath,
                            bookCss,
                            css
                        )
                    )
                }

                override fun onCreateChildViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    // Child and group rows inflate different layouts but share the ViewHolder
                    // wrapper.
                    return ViewHolder(
                        parent.inflate3(
                            2131558531
                        )
                    )
                }

                override fun onCreateGroupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                    return ViewHolder(
                        parent.inflate3(
                            2131558532
                        )
                    )
                }

                override fun getChildItemViewType(groupPosition: Int, position: Int): Int {
                    // Every child reports view type 1, so all children use the one layout from
                    // onCreateChildViewHolder.
                    return 1
                }
            }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val adapter = findViewById<RecyclerView>(R.id.rv_list).adapter
        // Rebinding every row recomputes the tablet margins, because getDimension is called in the
        // bind methods and so resolves values for the new configuration.
        adapter?.notifyDataSetChanged()
        if (findViewById<TextView>(R.id.tv_subtitle).visibility == View.VISIBLE) {
            // The subtitle margin is re-applied only while the subtitle is visible, using the same
            // dimension as the titles' margins.
            findViewById<TextView>(R.id.tv_subtitle).setHorizontalMargin(resources.getDimension(2131099925).toInt())
        }
    }
}
