/*
 * Lists the stored messages for the current language code, offers a swipe-to-delete action on each
 * row, and has a multi-select mode for batch deletion. loadData observes the DAO query for that
 * code and passes each list to MessageListObserver; initViews gives each header control a listener
 * built with this activity. The adapter keeps a selectable flag and a selectedItems set. A
 * notification that carries any payload rebinds only the checkbox and swipe state, while one
 * without a payload rebinds the whole row. Flipper child 1 marks multi-select mode.
 */
package org.ElvaNor.CAGExhibition.more

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.more.DeleteSelectedClickListener
import app.more.MessageBackClickListener
import app.more.MessageDeleteClickListener
import app.more.MessageItemClickListener
import app.more.MessageListObserver
import app.more.MessageModeOffListener
import app.more.MessageModeOnListener
import app.more.SelectAllClickListener
import com.blankj.utilcode.util.ReflectUtils
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import app.util.d0
import app.util.r_2
import java.util.Locale
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseSelectAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.util.LocaleUtil

class MessageActivity : BaseActivity(),
    BaseSelectAdapter.OnItemClickListener<Message> {
    companion object {
        const val DEFAULT_MODE = 0
    }
    override fun getLayoutId(): Int = R.layout.activity_message
    override fun loadData() {

        // With this activity as lifecycle owner, LiveData delivers lists only while it is started
        // and drops the observer once it is destroyed.
        MessageDataSource.messageDao.observeByKey(LocaleUtil.getLanguageCode())
            .observe(this, MessageListObserver(this))
    }

    override fun initViews() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(MessageBackClickListener(this))


        findViewById<ImageView>(R.id.iv_multi_select).setOnClickListener(MessageModeOnListener(this))
        findViewById<CheckBox>(R.id.cb_all_select).setOnClickListener(SelectAllClickListener(this
        ))
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(MessageModeOffListener(this))

        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(DeleteSelectedClickListener(this
        ))

        // This must stay a BaseSelectAdapter subclass, because setSelectMode casts the list's
        // adapter to that type.
        findViewById<RecyclerView>(R.id.rv_list).adapter = object : MessageSelectAdapter() {
            override fun getLayoutId(): Int = R.layout.item_message

            override fun bindItem(holder: ViewHolder, item: Message) {
                val adapter = this
                holder.itemView.apply {
                    findViewById<SwipeMenuLayout>(R.id.sml_root).v = !LocaleUtil.isRtl

                    findViewById<TextView>(R.id.tv_title).text = item.title

                    findViewById<TextView>(R.id.tv_date).apply {
                        text = m.g.f.a.v0(item.time)
                    }
                    findViewById<TextView>(R.id.tv_summary).text = item.message
                    // Status 0 takes one call on the dot and every other status takes the other,
                    // so a recycled row never keeps the previous message's dot state.
                    if (item.status == 0) {
                        d0.p(findViewById<carbon.widget.ImageView>(R.id.iv_dot))
                    } else {
                        d0.a(findViewById<carbon.widget.ImageView>(R.id.iv_dot), false)
                    }

                    // The delete listener is rebuilt on each bind, so it always holds the message
                    // now shown rather than one from a recycled row.
                    findViewById<TextView>(R.id.tv_delete).setOnClickListener(MessageDeleteClickListener(item))

                    // This listener is also recreated per bind and gets the adapter, row view,
                    // item, holder and activity together.
                    findViewById<ConstraintLayout>(R.id.cl_root).setOnClickListener(
                        MessageItemClickListener(
                            adapter,
                            this@apply,
                            item,
                            holder,
                            this@MessageActivity
                        )
                    )

                    // A full bind ends by applying the current mode, so a recycled row shows the
                    // right checkbox and swipe state.
                    updateItemSelection(holder, item)
                }
            }

            override fun setSelectable(selectable: Boolean) {
                // Leaving the mode empties selectedItems, so entering it again starts with nothing
                // selected. notifyDataSetChanged sends no payload, so every visible row takes the
                // full bindItem path.
                this.selectable = selectable
                if (!selectable) selectedItems.clear()
                notifyDataSetChanged()
            }

            private fun updateItemSelection(holder: ViewHolder, item: Message) {
                holder.itemView.apply {
                    if (selectable) {
                        // Only when this row's layout is the very instance stored in
                        // SwipeMenuLayout.y is it reset: a() is called, the stored layout is
                        // scrolled to 0,0 and the field is set to null, so no later row matches
                        // it.
                        findViewById<SwipeMenuLayout>(R.id.sml_root).takeIf {
                            it == SwipeMenuLayout.y
                        }?.let {
                            it.a()
                            SwipeMenuLayout.y.scrollTo(0, 0)
                            SwipeMenuLayout.y = null
                        }

                        findViewById<CheckBox>(R.id.cb_choose).isChecked = selectedItems.contains(
                            item
                        )
                    } else {
                        findViewById<CheckBox>(R.id.cb_choose).isChecked = false
                    }

                    findViewById<CheckBox>(R.id.cb_choose).visibility =
                        if (selectable) View.VISIBLE else View.GONE
                    // Swiping is on exactly when selection mode is off.
                    findViewById<SwipeMenuLayout>(R.id.sml_root).setSwipeEnable(!selectable)
                }
            }

            override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int,
                payloads: MutableList<Any>
            ) {
                // An empty payload list means a full rebind. Any payload at all, whatever it
                // holds, only refreshes selection state.
                if (payloads.isEmpty()) {
                    bindItem(holder, getItem(position))
                } else {
                    updateItemSelection(holder, getItem(position))
                }
            }
        }
    }


    /** [setSelectMode] under the name DeleteSelectedListener uses. */
    fun setMultiSelect(yes: Boolean) = setSelectMode(yes)

    /**
     * Entering the mode shows flipper child 1 and resets the label to a count of 0. Leaving it
     * shows child 0 and unchecks select-all. In both cases the adapter's setSelectable runs last,
     * and that call clears the selection when it is false.
     */
    fun setSelectMode(yes: Boolean) {
        if (yes) {
            findViewById<ViewFlipper>(R.id.view_flipper).displayedChild = 1
            updateSelectCount(0)
            d0.p(findViewById<ImageView>(R.id.iv_delete))

            m.g.f.a.i(findViewById<ImageView>(R.id.iv_delete), false, 0.0f, 2)
        } else {
            findViewById<ViewFlipper>(R.id.view_flipper).displayedChild = 0
            d0.a(findViewById<ImageView>(R.id.iv_delete), true)
            findViewById<CheckBox>(R.id.cb_all_select).isChecked = false
        }
        (findViewById<RecyclerView>(R.id.rv_list).adapter as BaseSelectAdapter<Message>).setSelectable(yes)
    }

    fun updateSelectCount(count: Int) {
        // Select-all is checked only when count equals the adapter's item count: 3 of 3 checks it,
        // 2 of 3 unchecks it, and a null adapter makes the comparison false.
        findViewById<CheckBox>(R.id.cb_all_select).isChecked =
            count == findViewById<RecyclerView>(R.id.rv_list).adapter?.itemCount
        findViewById<CheckBox>(R.id.cb_all_select).text = getSelectedCountText(count)
    }


    override fun onBackPressed() {
        // While multi-select is showing, back only leaves that mode; a second back closes the
        // activity.
        if (findViewById<ViewFlipper>(R.id.view_flipper).displayedChild == 1) {
            setSelectMode(false)
        } else {
            super.onBackPressed()
        }
    }



    /**
     * 返回多选可选文字(平台适配)
     *
     * @param count 选中的可用项数
     */
    fun getSelectedCountText(count: Int): CharSequence {
        val builder = StringBuilder()

        val application = r_2.a()
        // The !! throws if LocaleUtil returns no locale.
        val locale: Locale = LocaleUtil.getCurrentLocale()!!

        // 俄语和波兰语直接使用系统复数资源
        val text: String = if (locale.language == "ru" || locale.language == "pl") {
            String.format(
                locale,
                application.resources.getQuantityText(R.plurals.select_size, count).toString(),
                count
            )
        } else {
            //判断字符串是否为null或长度为0
            if (builder.isNotEmpty()) builder.toString()
            else {
                // Reading the entry directly lets 0 and 1 use their own text even where the
                // language's rules would choose other. In English, for example, getQuantityText(0)
                // returns the other form.
                if (count == 0 || count == 1) {
                    try {
                        // 16777221 / 16777222：复数资源中 zero / one 数量的键
                        val string = ReflectUtils.reflect(application.resources.assets)
                            .method(
                                "getResourceBagText",
                                R.plurals.select_size,
                                if (count == 0) 16777221 else 16777222
                            )
                            .get<Any?>()?.toString() //反射调用方法
                        // Returning here skips the text assignment. An empty or null result falls
                        // through to the next lookup.
                        if (!string.isNullOrEmpty()) {
                            return String.format(
                                locale,
                                string,
                                count
                            )
                        }
                    } catch (e: Exception) {
                        //忽略，交由 other 数量处理
                    }
                }
                //数量不是0或1，或者反射得到的字符串为空时，用 other 数量(16777220)的文字
                try {
                    // For a count such as 5, the 0/1 block is skipped and this lookup runs first.
                    val string = ReflectUtils.reflect(application.resources.assets)
                        .method(
                            "getResourceBagText",
                            R.plurals.select_size,
                            16777220
                        )
                        .get<Any?>()?.toString() //反射调用方法
                    if (!string.isNullOrEmpty()) {
                        return String.format(locale, string, count)
                    }
                } catch (e: Exception) {
                    //忽略，交由系统Api处理
                }
                //反射得到的字符串为空，用系统Api实现
                String.format(
                    locale,
                    application.resources.getQuantityText(R.plurals.select_size, count)
                        .toString(),
                    count
                )
            }
        }
        return text
    }


    /**
     * The selection count reported by the adapter sets select-all the same way as
     * updateSelectCount, and updateSelectCount then sets it again and refreshes the label.
     */
    override fun onItemClick(count: Int) {
        findViewById<CheckBox>(R.id.cb_all_select).isChecked =
            count == findViewById<RecyclerView>(R.id.rv_list).adapter?.itemCount

        // A count of 0 passes false here and any other count passes true.
        m.g.f.a.i(findViewById<ImageView>(R.id.iv_delete), count != 0, 0.0f, 2)

        updateSelectCount(count)
    }

    /**
     * Rows are matched by id, and contents are compared with Message's equals. A null list counts
     * as size 0.
     */
    inner class MsgDiff(
        private val oldList: List<Message>?,
        private val newList: List<Message>?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (newList == null || oldList == null) {
                newList == null && oldList == null
            } else {
                newList[newItemPosition].id == oldList[oldItemPosition].id
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList!![newItemPosition] == oldList!![oldItemPosition]
        }
    }
}
