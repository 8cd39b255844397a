/*
 * Reports a chat message to the controller's status listener as a "chat-message" event with the
 * stored text as payload.
 */
package chat.home;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageRunnable implements Runnable {

  public final ChatWebController chat;
  public final String data;

  public ChatMessageRunnable(ChatWebController chat, String data) {
    this.chat = chat;
    this.data = data;
  }

  @Override public final void run() {
    ChatWebController chat = this.chat;
    String data = this.data;
    Intrinsics.checkNotNullParameter(chat, "this$0");
    // Null text throws here, before the listener is looked up.
    Intrinsics.checkNotNullParameter(data, "$data");
    Function2 listener = chat.statusListener;
    // Without a registered listener the message is dropped.
    if (listener != null) {
      listener.invoke("chat-message", data);
    }

  }
}
