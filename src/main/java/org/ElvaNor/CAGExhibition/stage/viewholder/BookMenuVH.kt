/*
 * Binds a book menu row whose item view is itself a RecyclerView. It sets the top padding by
 * device and first-item state, then gives that RecyclerView an adapter over the model's sections.
 * A section with no child list becomes a plain title TextViewEx. A section with a child list
 * becomes an inflated item_pattachi block with intro texts, detail content filled in
 * asynchronously, and a nested grid of child entries. Adapters are rebuilt only when the bound
 * model or bean instance changes; otherwise the existing one is refreshed, and each click goes to
 * a Menu*ClickListener with the bean, holder and whole model.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import app.util.show
import app.util.setTextOrHide
import app.util.hide
import app.util.setHorizontalMargin
import app.util.setPaddingTop
import app.adapter.click.MenuFlatListClickListener
import app.adapter.click.MenuGroupChildClickListener
import app.adapter.click.MenuGroupClickListener
import app.adapter.click.MenuPieceClickListener
import app.adapter.click.MenuSectionClickListener
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_menu_multi.view.*
import kotlinx.android.synthetic.main.item_menu_single.view.*
import kotlinx.android.synthetic.main.item_pattachi.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.TextViewEx
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.BookMenuModel
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.util.addLifecycle

/**
 * The item view passed in must be a RecyclerView, since bind casts itemView to it on every call.
 */
class BookMenuVH(itemView: View) : BaseTypeViewHolder(itemView) {
    /**
     * Compared by identity rather than equals, so a new model instance with identical content
     * still forces a fresh adapter.
     */
    private var boundModel: BaseTypeModel? = null

    override fun bind(item: BaseTypeModel?) {
        if (App.instance.isPhone()) {
            // Phone rows get 20dp top padding when first and 12dp otherwise; tablets get 36dp and
            // 20dp, so the first row sits lower than the rest.
            itemView.setPaddingTop(SizeUtils.dp2px(if (isFirstItem) 20f else 12f))
        } else {
            itemView.setPaddingTop(SizeUtils.dp2px(if (isFirstItem) 36f else 20f))
        }
        // The adapter is built on the first bind and for another model. Later binds of the same
        // model only call notifyDataSetChanged.
        if ((itemView as RecyclerView).adapter == null || boundModel !== item) {
            // Recorded before the cast below, so later binds of this same instance take the
            // notifyDataSetChanged branch.
            boundModel = item
            // The item must be a BookMenuModel; a null or other model reaching this branch makes
            // the cast throw.
            val temp = item as BookMenuModel
            (itemView as RecyclerView).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    // The type depends only on whether the section's child list is null: null
                    // gives 0 (title row), and anything else gives 1, even an empty list.
                    if (temp.list!![position].list == null) return 0
                    else return 1
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
                    if (viewType == 0) {
                        val textView = TextViewEx(parent.context)
                        // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                        textView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen(R.dimen.bookPreview_listTitle).toFloat())
                        textView.background = drawable(2130904115)
                        textView.setPadding(
                            dimen(R.dimen.bookPreview_listTitlePadding).toInt(), SizeUtils.dp2px(12f),
                            dimen(R.dimen.bookPreview_listTitlePadding).toInt(), SizeUtils.dp2px(12f)
                        )
                        return ViewHolder(textView)
                    } else {
                        return ViewHolder(parent.inflate(R.layout.item_pattachi))
                    }
                }

                override fun getItemCount(): Int {
                    // A null section list yields zero rows, so the !! reads in getItemViewType and
                    // onBindViewHolder are only reached for positions below a real size.
                    return if (temp.list == null) 0 else temp.list!!.size
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder as ViewHolder
                    val bean = temp.list!![position]
                    // The view type is computed again from the same bean rather than taken from
                    // the holder, so it matches the branch chosen in onCreateViewHolder.
                    if (getItemViewType(position) == 0) {
                        (holder.itemView as TextView).text = bean.sectionName
                        holder.itemView.horizontalPadding = spacing()
                        // The whole title row is the click target, and the listener gets the
                        // section, this holder and the full model.
                        holder.itemView.setOnClickListener(MenuPieceClickListener(bean, holder, temp))
                    } else if (getItemViewType(position) == 1) {
                        holder.itemView.apply {
                            tv_section.setTextOrHide(bean.sectionName)
                            tv_subtitle.setTextOrHide(bean.subTitle)
                            tv_intro.setTextOrHide(bean.introduction)
                            // Selection is turned off before new text is set, so a recycled view
                            // does not keep a selectable state.
                            tv_intro_detail.setTextIsSelectable(false)
                            if (bean.content.isNullOrEmpty()) {
                                // Empty or null content hides the detail view, so a recycled row
                                // never shows text from an earlier section.
                                tv_intro_detail.hide(true)
                            } else {
                                tv_intro_detail.show()
                                // Render the HTML content off the main thread, indenting paragraphs per locale
                                val job = MainScope().launch {
                                    // withContext does the work on the IO dispatcher and returns
                                    // the result to the MainScope coroutine, so the text is
                                    // assigned on the main thread.
                                    tv_intro_detail.text = withContext(Dispatchers.IO) {
                                        p.a.a.b().c(
                                            bean.content,
                                            "p{text-indent: ${LocaleUtil.textIndent()}em;}"
                                        )
                                    }
                                }
                                // The job is handed to addLifecycle right after launch, before its
                                // IO work can finish.
                                job.addLifecycle()
                            }
                            tv_pieces.setTextOrHide(bean.menuTitle)
                            // On tablets, every direct child except the nested RecyclerView and
                            // the two more buttons gets spacing() as left and right margin. Each
                            // such child must have MarginLayoutParams or the cast throws.
                            if (App.instance.isTablet())
                                (this as ViewGroup).children
                                    .filter { it !is RecyclerView && it != this.findViewById<TextView>(R.id.btn_more) && it != this.findViewById<TextView>(R.id.btn_more_piece) }
                                    .forEach {
                                        (it.layoutParams as ViewGroup.MarginLayoutParams).run {
                                            leftMargin = spacing()
                                            rightMargin = spacing()
                                        }
                                    }

                            // The section button is shown unconditionally, whatever the size of
                            // the child list.
                            btn_more.show()

                            btn_more.setOnClickListener(MenuSectionClickListener(bean, holder, temp))
                            // The nested adapter is created once per row view and captures the
                            // bean of that bind. When the row is rebound to the same bean, only
                            // notifyDataSetChanged runs; another bean gets a new adapter.
                            if (rv_pieces.adapter == null || rv_pieces.tag !== bean)
                                rv_pieces.adapter =
                                    object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                        override fun onCreateViewHolder(
                                            parent: ViewGroup,
                                            viewType: Int
                                        ): RecyclerView.ViewHolder {
                                            return ViewHolder(
                                                parent.inflate(
                                                    if (viewType == 0) R.layout.item_menu_single else R.layout.item_menu_multi
                                                )
                                            )
                                        }

                                        override fun getItemViewType(position: Int): Int {
                                            // Child entries with a null or empty list use
                                            // item_menu_single (type 0); the rest use
                                            // item_menu_multi.
                                            val b = bean.list!![position]
                                            return if (b.list.isNullOrEmpty()) 0 else 1
                                        }

                                        override fun getItemCount(): Int {
                                            // The grid is capped at 14 entries on a tablet and 7
                                            // on a phone. For example, 10 children show 7 on a
                                            // phone and all 10 on a tablet.
                                            return if (App.instance.isTablet()) Math.min(
                                                14,
                                                bean.list!!.size
                                            ) else Math.min(7, bean.list!!.size)
                                        }

                                        override fun onBindViewHolder(
                                            holder: RecyclerView.ViewHolder,
                                            position: Int
                                        ) {
                                            holder as ViewHolder
                                            if (getItemViewType(position) == 0) {
                                                holder.itemView.tv_title_section_single.text =
                                                    bean.list!![position].title

                                                // Single entries pass their position, so the
                                                // listener can find the tapped child within this
                                                // section.
                                                holder.itemView.setOnClickListener(
                                                    MenuGroupChildClickListener(
                                                        bean,
                                                        position,
                                                        holder,
                                                        temp
                                                    )
                                                )
                                            } else {
                                                holder.itemView.tv_title_section_multi.text =
                                                    bean.list!![position].title
                                                holder.itemView.tv_subtitle_section_multi.setTextOrHide(
                                                    bean.list!![position].subTitle
                                                )
                                                // Multi entries also pass holder, bean and position,
                                                // but to MenuFlatListClickListener and in a
                                                // different argument order.
                                                holder.itemView.setOnClickListener(
                                                    MenuFlatListClickListener(
                                                        holder,
                                                        bean,
                                                        position,
                                                        temp
                                                    )
                                                )
                                            }
                                        }
                                    }
                            else rv_pieces.adapter!!.notifyDataSetChanged()
                            // The tag is set after both branches, so the next bind compares
                            // against the bean just shown.
                            rv_pieces.tag = bean
                            // Two columns are used only on tablets when the pieces title is
                            // visible; otherwise one, reset on each bind so a recycled row drops
                            // an old span count. The layout manager must be a GridLayoutManager.
                            if (App.instance.isTablet() && tv_pieces.visibility == View.VISIBLE) (rv_pieces.layoutManager as GridLayoutManager).spanCount =
                                2
                            else (rv_pieces.layoutManager as GridLayoutManager).spanCount = 1
                            // The tablet margin is the spacing dimension minus 12dp. If the
                            // dimension resolves to 96px and 12dp to 36px, each side gets 60px.
                            if (App.instance.isTablet()) rv_pieces.setHorizontalMargin((dimen(R.dimen.all_spacing_32) - SizeUtils.dp2px(12f)).toInt())

                            // The threshold is 7 on every device. On a tablet, 10 children all fit
                            // in the 14-entry grid and the button still appears.
                            if (bean.list != null && bean.list!!.size > 7) {
                                btn_more_piece.show()
                                btn_more_piece.setOnClickListener(
                                    MenuGroupClickListener(
                                        holder,
                                        bean,
                                        temp
                                    )
                                )

                            } else {
                                // Hidden explicitly in the else branch, so a recycled row from a
                                // larger section does not keep its button.
                                btn_more_piece.gone()
                            }
                        }
                    }
                }
            }
        } else {
            (itemView as RecyclerView).adapter!!.notifyDataSetChanged()
        }
    }

}
