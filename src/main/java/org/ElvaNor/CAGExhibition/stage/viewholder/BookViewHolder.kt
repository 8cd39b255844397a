/*
 * Binds a book model into an item view that is itself a RecyclerView, using a nested adapter with
 * one row per book entry and one trailing poster row. bind first sets spacing through d0.o, based
 * on device type and whether this is the first item. It then installs a new adapter, or only
 * refreshes the existing one. The nested adapter closes over the BookModel it was built with, so
 * every row it binds reads from that instance. The poster row holds a further RecyclerView with a
 * grid whose BaseListAdapter is filled from the model's poster list.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import app.util.inflate3
import app.util.hide
import app.util.show
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.BookTocClickListener
import app.adapter.click.PosterClickListener
import app.adapter.click.SummaryExpandRunnable
import app.exhibition.auth.ServerConfig
import i.d.a.c.d0
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.BookModel
import org.ElvaNor.CAGExhibition.view.ExpandTextView
import org.ElvaNor.CAGExhibition.view.FixCenterCrop
import org.ElvaNor.CAGExhibition.view.RotateButton

/**
 * itemView must be a RecyclerView; bind casts it without checking.
 */
class BookViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {
    /**
     * The model the current nested adapter was built for. It is compared by reference, so an equal
     * but distinct model object still triggers a rebuild.
     */
    private var boundModel: BaseTypeModel? = null

    /**
     * When a rebuild is needed, model must be a BookModel: the cast below fails on any other type
     * and on null.
     */
    override fun bind(model: BaseTypeModel?) {
        //实现View的更新
        if (App.instance.isPhone()) {
            if (isFirstItem) {
                d0.o(itemView, SizeUtils.dp2px(8f))
            }
        } else {
            d0.o(itemView, SizeUtils.dp2px(if (isFirstItem) 24f else 8f))
        }
        // A rebuild happens only when there is no adapter yet or a different model object arrives.
        // Otherwise control falls to notifyDataSetChanged at the end, which rebinds the rows
        // against the bookModel captured earlier.
        if ((itemView as RecyclerView).adapter == null || boundModel !== model) {
            boundModel = model
            val bookModel: BookModel = model as BookModel
            (itemView as RecyclerView).adapter = object : RecyclerView.Adapter<ViewHolder>() {
                // 0: book entry, 1: poster row
                override fun getItemViewType(position: Int): Int {
                    if (bookModel.list != null) {
                        if (position >= 0 && position < bookModel.list.size) {
                            return 0
                        }
                    }
                    return 1
                }

                // Type 0 inflates the book row layout. Type 1 builds its own RecyclerView and
                // returns it at once as a PosterVH.
                override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): ViewHolder {
                    var parent = parent
                    val vh: ViewHolder
                    when (itemType) {
                        0 -> {
                            vh = ItemBookVH(parent.inflate3(R.layout.adapter_item_book))
                        }
                        else -> {
                            // The parameter is replaced by a new RecyclerView that becomes the
                            // poster row's item view. The outer RecyclerView attaches it once the
                            // holder is returned.
                            parent = RecyclerView(parent.context)
                            parent.setLayoutParams(
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            )
                            // The poster grid has 2 columns on phones and 4 on other devices.
                            parent.setLayoutManager(
                                GridLayoutManager(
                                    parent.getContext(),
                                    if (App.instance
                                            .isPhone()
                                    ) 2 else 4
                                )
                            )
                            d0.n(
                                parent, m.g.f.a.e(
                                    20,
                                    124, 6
                                )
                            )
                            return PosterVH(parent)
                        }
                    }
                    return vh
                }

                // The type is recomputed from position with the same rule, not read from the
                // holder.
                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val viewType = getItemViewType(position)
                    when (viewType) {
                        0 -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_title).text =
                                bookModel.list.get(position).title
                            val cover: FixCenterCrop = holder.itemView.findViewById(R.id.iv_cover)
                            val head: String? = bookModel.getList().get(position).cover
                            // The cover URL is a plain concatenation of the server base, the
                            // model's bookCover path and the entry's cover value.
                            val url =
                                ServerConfig.getServerUrl() + bookModel.bookCover +
                                    head
                            m.g.f.a.r0(cover, url, R.drawable.shape_default)
                            // The listener receives the position as it was at bind time.
                            cover.setOnClickListener(
                                BookTocClickListener(
                                    holder,
                                    bookModel,
                                    position
                                )
                            )
                            // The cover width is 0.4 times the value from m.g.f.a.p1 for
                            // item_book_w, truncated to Int. For example, 300 gives 120.
                            holder.itemView.findViewById<FixCenterCrop>(R.id.iv_cover).layoutParams.width =
                                (m.g.f.a.p1(R.dimen.item_book_w, null, 1) * 0.4f).toInt()
                            val tvSummary: ExpandTextView =
                                holder.itemView.findViewById<ExpandTextView>(R.id.tv_summary)
                            val ivExpand: RotateButton = holder.itemView.findViewById(R.id.iv_expand)
                            // Both branches write the bar's endToEnd, where applicable, and the
                            // cover's topMargin, so a recycled row does not keep layout from a
                            // previous entry. With no summary, the top margin is 24dp; with one,
                            // it is 32dp on phones and 40dp otherwise.
                            if (bookModel.list.get(position).summary.isNullOrEmpty()) {
                                if (App.instance.isPhone()) {
                                    // Phones hide the summary. Other devices keep it and instead
                                    // stretch the bar to the parent's end.
                                    tvSummary.hide(true)
                                } else {
                                    (holder.itemView.findViewById<FixCenterCrop>(R.id.iv_book_bar)
                                        .layoutParams as ConstraintLayout.LayoutParams)
                                        .endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                }
                                ivExpand.hide(true)
                                (holder.itemView.findViewById<FixCenterCrop>(R.id.iv_cover)
                                    .layoutParams as ViewGroup.MarginLayoutParams)
                                    .topMargin = SizeUtils.dp2px(24f)
                            } else {
                                tvSummary.show()
                                (holder.itemView.findViewById<FixCenterCrop>(R.id.iv_book_bar)
                                    .layoutParams as ConstraintLayout.LayoutParams)
                                    .endToEnd = ConstraintLayout.LayoutParams.UNSET
                                (holder.itemView.findViewById<FixCenterCrop>(R.id.iv_cover)
                                    .layoutParams as ViewGroup.MarginLayoutParams)
                                    .topMargin = SizeUtils.dp2px(if (App.instance.isPhone()) 32f else 40f)
                                tvSummary.text = bookModel.list.get(position).summary
                                // post queues SummaryExpandRunnable to run after this bind
                                // returns, so it sees the summary text set just above.
                                tvSummary.post(
                                    SummaryExpandRunnable(
                                        tvSummary, holder,
                                        ivExpand, this@BookViewHolder
                                    )
                                )
                            }
                            // On tablets, the title gets 32dp side margins in portrait and 64dp in
                            // landscape. The bar and summary margins below are assigned as plain
                            // numbers, without dp2px.
                            if (App.instance.isTablet()) {
                                val titleParams: ViewGroup.MarginLayoutParams =
                                    holder.itemView.findViewById<TextView>(R.id.tv_title)
                                        .layoutParams as ViewGroup.MarginLayoutParams
                                titleParams.leftMargin =
                                    SizeUtils.dp2px(if (ScreenUtils.isPortrait()) 32f else 64f)
                                titleParams.rightMargin = titleParams.leftMargin
                                holder.itemView.findViewById<FixCenterCrop>(R.id.iv_book_bar)
                                    .layoutParams.width =
                                    m.g.f.a.p1(R.dimen.item_book_w, null, 1).toInt()
                                val barParams: ViewGroup.MarginLayoutParams =
                                    holder.itemView.findViewById<FixCenterCrop>(R.id.iv_book_bar)
                                        .layoutParams as ViewGroup.MarginLayoutParams
                                barParams.leftMargin = if (ScreenUtils.isPortrait()) 0 else 48
                                // setMarginStart and setMarginEnd exist only from API 17. Older
                                // devices rely on the left and right margins set just before.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    barParams.setMarginStart(if (ScreenUtils.isPortrait()) 0 else 48)
                                }
                                val paramsTV: ViewGroup.MarginLayoutParams =
                                    holder.itemView.findViewById<ExpandTextView>(R.id.tv_summary)
                                        .layoutParams as ViewGroup.MarginLayoutParams
                                paramsTV.rightMargin = (if (ScreenUtils.isPortrait()) 64 else 124)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) paramsTV.setMarginEnd(
                                    if (ScreenUtils.isPortrait()) 64 else 124
                                )
                                // requestLayout makes the changed LayoutParams take effect for the
                                // bar and the cover.
                                holder.itemView.findViewById<FixCenterCrop>(R.id.iv_book_bar)
                                    .requestLayout()
                                val book: FixCenterCrop = holder.itemView.findViewById(R.id.iv_cover)
                                book.requestLayout()
                            }
                        }
                        else -> {
                            // The poster row's inner adapter is created on the first bind of this
                            // row view, and its data is set once in init. Later binds only call
                            // notifyDataSetChanged and do not call setData again.
                            val imageContainer = holder.itemView as RecyclerView
                            if (imageContainer.adapter == null) {
                                imageContainer.setAdapter(object :
                                    BaseListAdapter<BookModel.PosterBean?>() {
                                    init {
                                        setData(bookModel.poster)
                                    }

                                    override fun getLayoutId(): Int {
                                        return R.layout.adapter_item_img_item
                                    }

                                    override fun bindItem(
                                        holder: ViewHolder,
                                        poster: BookModel.PosterBean?
                                    ) {
                                        val iv: FixCenterCrop =
                                            holder.itemView.findViewById(R.id.iv_poster)
                                        // The image is read by layout position from
                                        // bookModel.poster, not from the poster argument.
                                        val image: String =
                                            bookModel.poster.get(holder.getLayoutPosition()).image
                                        val head: String = image
                                        val url = m.g.f.a.h0(head, this@BookViewHolder.imageConfig, false, false, 6)
                                        m.g.f.a.r0(iv, url, R.drawable.shape_default)
                                        holder.itemView.setOnClickListener(
                                            PosterClickListener(
                                                bookModel,
                                                holder
                                            )
                                        )
                                    }
                                })
                            } else {
                                imageContainer.adapter!!.notifyDataSetChanged()
                            }
                            // d0.n was already applied to every poster row when it was created;
                            // tablets get it again on each bind.
                            if (App.instance.isTablet()) {
                                d0.n(
                                    holder.itemView,
                                    m.g.f.a.e(
                                        20,
                                        124, 6
                                    )
                                )
                            }
                        }
                    }
                }

                // book entries plus one trailing poster row
                override fun getItemCount(): Int {
                    // A null list gives 0 rows, so there is no poster row either. An empty list
                    // gives 1 row, the posters only. Three entries give 4 rows.
                    return if (bookModel.list == null) 0 else bookModel.list.size + 1
                }
            }
            // A newly set adapter binds from scratch, so the refresh below is skipped.
            return
        }
        (itemView as RecyclerView).adapter!!.notifyDataSetChanged()
    }

    /**
     * ItemBookVH and PosterVH carry no state; they only separate the two row kinds.
     */
    class ItemBookVH(view: View) : ViewHolder(view)
    class PosterVH(view: View) : ViewHolder(view)
}
