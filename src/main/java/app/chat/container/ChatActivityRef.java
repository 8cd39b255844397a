package app.chat.container;

import com.blankj.utilcode.util.KeyboardUtils;

import org.ElvaNor.CAGExhibition.livechat.ChatActivity;

/**
 * Holds the chat activity as a k_2.a; it adds no behaviour of its own.
 */
public final class ChatActivityRef implements KeyboardUtils.OnSoftInputChangedListener {
    public final ChatActivity activity;
    public ChatActivityRef(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Pads the chat page's bottom by the soft keyboard height, as ChatActivity's own listener does.
     */
    @Override public final void onSoftInputChanged(int height) {
        android.view.View webView = activity.findViewById(org.ElvaNor.CAGExhibition.R.id.webview);
        if (webView != null) {
            webView.setPadding(0, 0, 0, height);
        }
    }
}
