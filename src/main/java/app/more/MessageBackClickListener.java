/*
 * Routes the message screen's back button through onBackPressed, so it takes the same path as the
 * system back key rather than finishing outright.
 */
package app.more;

import android.view.View;

import org.ElvaNor.CAGExhibition.more.MessageActivity;

public final class MessageBackClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    public MessageBackClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity activity = this.activity;
        activity.onBackPressed();
    }
}
