/*
 * Guards deletion on the detail screen with a confirmation dialog. The dialog is built with a
 * message string and two buttons, and only the positive button carries a
 * MessageDeleteConfirmListener, which deletes the message and closes the screen.
 */
package app.more;

import android.view.View;

import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild;
import org.ElvaNor.CAGExhibition.model.Message;
import org.ElvaNor.CAGExhibition.more.MessageDetailActivity;

public final class MessageDetailDeleteClickListener implements View.OnClickListener {
    public final MessageDetailActivity activity;
    public final Message message;

    public MessageDetailDeleteClickListener(MessageDetailActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        MessageDetailActivity activity = this.activity;
        Message message = this.message;
        SystemAlertDialogBuild build = new SystemAlertDialogBuild(activity);
        build.message = activity.getString(2131886292);
        build.setPositiveButton(2131886125, new MessageDeleteConfirmListener(message, activity));
        // The negative button gets a null listener, so nothing is deleted on that path.
        build.setNegativeButton(2131886122, null);
        build.create().show();
    }
}
