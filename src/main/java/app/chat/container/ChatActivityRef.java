package app.chat.container;

import app.util.k_2;

import org.ElvaNor.CAGExhibition.livechat.ChatActivity;

/**
 * Holds the chat activity as a k_2.a; it adds no behaviour of its own.
 */
public final class ChatActivityRef implements k_2.a {
    public final ChatActivity activity;
    public ChatActivityRef(ChatActivity activity) {
        this.activity = activity;
    }
}
