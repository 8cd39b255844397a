/*
 * Forwards clicks on any view to the ChatActivity it was built with by calling that activity's
 * initData; the clicked view itself is not looked at.
 */
package app.chat.container;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.livechat.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {
    public final ChatActivity chatActivity;
    @Override public final void onClick(View view) {
        final ChatActivity obj = this.chatActivity;
        final int zeroIndex = ChatActivity.ZERO_INDEX;
        // Fails with an exception if the stored activity is null, before initData can run.
        Intrinsics.checkNotNullParameter(obj, "this$0");
        obj.initData();
    }
    public ChatClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
