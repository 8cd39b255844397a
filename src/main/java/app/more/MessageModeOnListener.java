/*
 * Turns on the message list's select mode by calling setSelectMode(true) on the activity, as the
 * counterpart of MessageModeOffListener.
 */
package app.more;

import android.view.View;

import org.ElvaNor.CAGExhibition.more.MessageActivity;

public final class MessageModeOnListener implements View.OnClickListener {
    public final MessageActivity activity;

    public MessageModeOnListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity activity = this.activity;
        activity.setSelectMode(true);
    }
}
