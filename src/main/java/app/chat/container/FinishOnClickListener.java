/*
 * Dialog click handler that closes the ChatActivity it holds by calling finish, whatever button
 * index n is passed.
 */
package app.chat.container;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.livechat.ChatActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;
    @Override public final void onClick(DialogInterface dialogInterface, int n) {
        final Activity activity = this.activity;
        final int zeroIndex = ChatActivity.ZERO_INDEX;
        // Fails with an exception if the activity reference is null, so finish is never called on
        // null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
    public FinishOnClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
