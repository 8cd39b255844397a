/*
 * Asks the user to confirm deleting the messages selected in the list. The title depends on the
 * selection count, and only the OK button passes control on to DeleteSelectedListener.
 */
package app.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseSelectAdapter
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.more.MessageActivity

internal class MessageDeleteClickListener2(private val activity: MessageActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            val builder = SystemAlertDialogBuild(this)
            // The cast assumes the rv_list adapter is a BaseSelectAdapter<Message>; another
            // adapter class throws ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            val adapter =
                findViewById<RecyclerView>(R.id.rv_list).adapter as BaseSelectAdapter<Message>
            // Exactly one selected item gets the singular prompt. Zero or several get the list
            // prompt.
            if (adapter.selectedItems.size == 1) {
                builder.setTitle(R.string.message_delete_one_prompt)
            } else {
                builder.setTitle(R.string.message_delete_list_prompt)
            }
            builder.setPositiveButton(R.string.ok, DeleteSelectedListener(this))
            builder.setNegativeButton(R.string.cancel, null)
            builder.create().show()
        }
    }
}
