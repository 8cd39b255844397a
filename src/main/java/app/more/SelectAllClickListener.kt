/*
 * Applies the select-all checkbox to the message adapter and notifies the listener of the new
 * count.
 */
package app.more

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseSelectAdapter
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.more.MessageActivity

/** 全选 */
class SelectAllClickListener constructor(private val activity: MessageActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_list)
        val adapter = rv.adapter as BaseSelectAdapter<Message>
        val checked = activity.findViewById<CheckBox>(R.id.cb_all_select).isChecked
        // The selection is cleared before anything else, so adding all items cannot leave
        // duplicates, and unchecking leaves it empty.
        adapter.selectData.clear()
        if (checked) {
            adapter.selectData.addAll(adapter.data)
        }
        // Example: with five messages, checking reports 5 and unchecking reports 0. A null
        // listener is skipped.
        adapter.listener?.onSelectionChanged(adapter.selectData.size)
        // Every row is rebound so each checkbox reflects the new selection.
        adapter.notifyDataSetChanged()
    }
}
