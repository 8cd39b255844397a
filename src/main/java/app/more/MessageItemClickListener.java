/*
 * Handles a tap on one message row in either of two modes. In select mode it flips the row's
 * checkbox, keeps the adapter's selectedItems in step with it, and reports the new count to the
 * adapter's listener. Otherwise it marks the message read, refreshes and saves the row, then opens
 * MessageDetailActivity with the message attached.
 */
package app.more;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.adapter.BaseSelectAdapter;
import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.model.Message;
import org.ElvaNor.CAGExhibition.more.MessageActivity;
import org.ElvaNor.CAGExhibition.more.MessageDataSource;
import org.ElvaNor.CAGExhibition.more.MessageDetailActivity;
import org.ElvaNor.CAGExhibition.more.MessageSelectAdapter;

public final class MessageItemClickListener implements View.OnClickListener {
    public final MessageSelectAdapter adapter;
    public final View itemView;
    public final Message message;
    public final ViewHolder holder;
    public final MessageActivity activity;

    public MessageItemClickListener(MessageSelectAdapter adapter, View itemView, Message message, ViewHolder holder, MessageActivity activity) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.message = message;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseSelectAdapter adapter = this.adapter;
        View itemView = this.itemView;
        Message message = this.message;
        ViewHolder holder = this.holder;
        MessageActivity activity = this.activity;
        // The flag is read on each tap, so a listener bound before the mode changed still follows
        // the current mode.
        if (adapter.selectable) {
            int cbChoose = R.id.cb_choose;
            ((CheckBox) itemView.findViewById(cbChoose)).setChecked(!((CheckBox) itemView.findViewById(cbChoose)).isChecked());
            // Membership follows the checkbox state after the flip. An unchecked row becomes
            // checked and its message is added; a second tap unchecks it and removes the message
            // again.
            if (((CheckBox) itemView.findViewById(cbChoose)).isChecked()) {
                adapter.selectedItems.add(message);
            } else {
                adapter.selectedItems.remove(message);
            }
            BaseSelectAdapter.OnItemClickListener listener = adapter.listener;
            if (listener != null) {
                // The size is taken after the change, so checking a third row reports 3 and
                // unchecking it reports 2.
                listener.onSelectionChanged(adapter.selectedItems.size());
            }
        } else {
            // mark an unread message as read before opening it
            if (message.getStatus() != 1) {
                // Any status other than 1 counts as unread, so the write happens once per message
                // and later taps skip straight to opening it.
                message.setStatus(1);
                // getAdapterPosition gives the row's position at tap time, which can differ from
                // the one it had when bound.
                adapter.notifyItemChanged(holder.getAdapterPosition());
                MessageDataSource.getInstance().update(message);
            }
            Intent intent = new Intent(activity, MessageDetailActivity.class);
            // The detail screen has to read the message under this same "message" key.
            intent.putExtra("message", message);
            activity.startActivity(intent);
        }
    }
}
