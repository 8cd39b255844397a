/*
 * Deletes the bound message through the shared MessageDataSource as soon as it is tapped, with no
 * confirmation dialog in between.
 */
package app.more;

import android.view.View;

import org.ElvaNor.CAGExhibition.model.Message;
import org.ElvaNor.CAGExhibition.more.MessageDataSource;

public final class MessageDeleteClickListener implements View.OnClickListener {
    public final Message message;

    public MessageDeleteClickListener(Message message) {
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        Message message = this.message;
        MessageDataSource.getInstance().delete(message);
    }
}
