/*
 * Shows a single-level list of book chapter pieces that arrive as the "pieces" parcelable list
 * extra, under a toolbar whose title and subtitle come from the "title" and "subtitle" extras.
 * initView wires the toolbar's navigation click, turns off nested scrolling on the list, and
 * installs an anonymous adapter. That adapter's bindItem writes each piece's title and attaches a
 * click listener holding the activity, the piece and the holder. On tablets each row also gets
 * horizontal padding that depends on orientation, and onConfigurationChanged refreshes it by
 * rebinding every row.
 */
package org.ElvaNor.CAGExhibition.book

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.book.listeners.BookFlatMenuFinishClickListener
import app.book.listeners.BookFlatMenuItemClickListener
import androidx.core.view.ViewCompat
import app.util.setHorizontalMargin
import app.util.setHorizontalPadding
import app.util.setTextOrHide
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.BookChapterModel

/**
 * 書籍目錄
 */
class BookFlatMenuActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return 2131558430
    }

    override fun initData() {

    }

    override fun initView() {
        // 設置標題相關
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BookFlatMenuFinishClickListener(this))
        findViewById<Toolbar>(R.id.toolbar).title = intent.getStringExtra("title")
        // Turning nested scrolling off keeps the list from dispatching its scrolls to a scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rv_list), false)
        val subtitle = intent.getStringExtra("subtitle")
        findViewById<TextView>(R.id.tv_subtitle).setTextOrHide(subtitle)
        // 設置RecyclerView相關
        val pieces = intent.getParcelableArrayListExtra<BookChapterModel.ChildListBean>("pieces")
        findViewById<RecyclerView>(R.id.rv_list).adapter = object : BaseListAdapter<Any>() {
            init {
                // A missing "pieces" extra yields null, and the cast to a nullable list passes
                // that null on unchanged.
                submitList(pieces as List<Any>?)
            }

            // On tablets the padding is 32 dp in portrait. In landscape the if yields null, so the
            // elvis falls back to 112 dp, and dp2px converts the result to pixels.
            override fun bindItem(holder: ViewHolder, item: Any) {
                val piece = item as BookChapterModel.ChildListBean
                holder.itemView.findViewById<TextView>(R.id.tv_title_section_single).text = piece.title
                holder.itemView.setOnClickListener(
                    BookFlatMenuItemClickListener(
                        this@BookFlatMenuActivity,
                        piece, holder
                    )
                )
                // Tablet
                if (App.getInstance().isTablet()) holder.itemView.setHorizontalPadding(SizeUtils.dp2px((if (ScreenUtils.isPortrait()) 32f else null)
                    ?: 112f))
            }

            override fun getLayoutId(): Int {
                return 2131558527
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val adapter = findViewById<RecyclerView>(R.id.rv_list).adapter
        // Rebinding re-runs bindItem, which reads the orientation again, so tablet rows switch
        // between 32 and 112 dp after a rotation.
        adapter?.notifyDataSetChanged()
        if (findViewById<TextView>(R.id.tv_subtitle).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.tv_subtitle).setHorizontalMargin(resources.getDimension(2131099925).toInt())
        }
    }
}
