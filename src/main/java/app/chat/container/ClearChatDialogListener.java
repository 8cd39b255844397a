/*
 * Dialog button handler that, for any button index, marks the "chat" key as accepted in
 * PrivacyPreferences, asks the ChatActivity's web page to load the chat and then reveals the
 * activity's loading layout.
 */
package app.chat.container;

import android.content.DialogInterface;

import app.more.PrivacyPreferences;

import chat.home.ChatWebController;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.livechat.ChatActivity;
import org.ElvaNor.CAGExhibition.view.LoadingLayout;

public final class ClearChatDialogListener implements DialogInterface.OnClickListener {
    public final ChatActivity chatActivity;
    @Override public final void onClick(DialogInterface dialogInterface, int n) {
        final ChatActivity chatActivity = this.chatActivity;
        final int zeroIndex = ChatActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        // Saved before the page is asked to load, so the acceptance is stored even when webPage is
        // null.
        PrivacyPreferences.INSTANCE.setAccepted("chat", true);
        final ChatWebController webPage = chatActivity.webPage;
        if (webPage != null) {
            webPage.loadChat();
        }
        // The loading layout is shown even without a web page; a missing layout view fails the
        // not-null check.
        final LoadingLayout loadingLayout = (LoadingLayout)chatActivity.findViewById(R.id.loading_layout);
        Intrinsics.checkNotNullExpressionValue(loadingLayout, "loading_layout");
        app.util.ViewUtils.show(loadingLayout);
    }
    public ClearChatDialogListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
