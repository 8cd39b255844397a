/*
 * Runnable that finishes the stored ChatActivity only when run, so the finish can be posted to a
 * handler or view and carried out later.
 */
package app.chat.container;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.livechat.ChatActivity;

public final class FinishRunnable implements Runnable {
    public final ChatActivity activity;
    @Override public final void run() {
        final Activity chatActivity = activity;
        final int zeroIndex = ChatActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        chatActivity.finish();
    }
    public FinishRunnable(ChatActivity activity) {
        this.activity = activity;
    }
}
