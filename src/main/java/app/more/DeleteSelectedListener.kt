/*
 * Deletes the messages currently checked in the list adapter once a dialog button is pressed, then
 * takes the message screen out of multi-select mode.
 */
package app.more

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseSelectAdapter
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.more.MessageActivity
import org.ElvaNor.CAGExhibition.more.MessageDataSource

/** 处理选中的项目 */
class DeleteSelectedListener constructor(private val activity: MessageActivity): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MessageDataSource.getDao().also { dao ->
            val rv = activity.findViewById<RecyclerView>(R.id.rv_list)
            val adapter = rv.adapter as BaseSelectAdapter<Message>
            // The adapter's selectData is passed as is; if nothing is selected, an empty
            // collection goes to deleteAll.
            dao.deleteAll(adapter.selectData)
        }
        // The which argument is never read, so any button wired to this listener deletes.
        // Multi-select is left only after deleteAll returns.
        activity.setMultiSelect(false)
    }
}
