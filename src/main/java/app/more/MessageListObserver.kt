/*
 * Keeps the message list in step with observed data. It diffs the adapter's current list against
 * the new one and dispatches fine-grained change events. Then it swaps the adapter's backing list
 * and shows either the loading state or the content. Finally it updates the multi-select icon.
 */
package app.more

import androidx.lifecycle.Observer
import android.widget.ImageView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseSelectAdapter
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.more.MessageActivity
import org.ElvaNor.CAGExhibition.view.LoadingLayout

/** 消息列表更新时的处理 */
class MessageListObserver constructor(private val activity: MessageActivity): Observer<Any?> {
    override fun onChanged(t: Any?) {
        activity.let {
            // The value must be a List of Message; any other non-null type makes this cast throw.
            // The element type itself is not checked.
            val list = t as List<Message>
            val rv = activity.findViewById<RecyclerView>(R.id.rv_list)
            val adapter = rv.adapter as BaseSelectAdapter<Message>
            val oldList = adapter.data
            // The diff is taken while the adapter still holds the old list, so the comparison sees
            // old and new contents. The backing list is replaced right after, in the same call,
            // before any layout can run.
            DiffUtil.calculateDiff(activity.MsgDiff(oldList, list)).dispatchUpdatesTo(AdapterListUpdateCallback(activity.findViewById<RecyclerView>(R.id.rv_list).adapter as BaseSelectAdapter<Message>))
            (activity.findViewById<RecyclerView>(R.id.rv_list).adapter as BaseSelectAdapter<Message>).data.clear()
            (activity.findViewById<RecyclerView>(R.id.rv_list).adapter as BaseSelectAdapter<Message>).data.addAll(list)
            // An empty list shows the loading view. A non-empty list switches to content only when
            // isAllHidden is false, so an all-hidden layout stays untouched.
            if (list.isEmpty()) {
                activity.findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
            } else if (!activity.findViewById<LoadingLayout>(R.id.loading_layout).isAllHidden()){
                activity.findViewById<LoadingLayout>(R.id.loading_layout).showContent()
            }
            // The multi-select icon gets true for a non-empty list and false for an empty one.
            m.g.f.a.i(activity.findViewById<ImageView>(R.id.iv_multi_select), list.isNotEmpty(), 0.0f, 2)
        }
    }
}
