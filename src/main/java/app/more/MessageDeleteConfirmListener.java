/*
 * Runs when the delete confirmation's positive button is pressed. It removes the message from the
 * shared MessageDataSource and then finishes the detail activity, since the message it shows is
 * gone. The dialog and the button index are ignored.
 */
package app.more;

import android.content.DialogInterface;

import org.ElvaNor.CAGExhibition.model.Message;
import org.ElvaNor.CAGExhibition.more.MessageDataSource;
import org.ElvaNor.CAGExhibition.more.MessageDetailActivity;

public final class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Message message;
    public final MessageDetailActivity activity;

    public MessageDeleteConfirmListener(Message message, MessageDetailActivity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Message message = this.message;
        MessageDetailActivity activity = this.activity;
        MessageDataSource.getInstance().delete(message);
        activity.finish();
    }
}
