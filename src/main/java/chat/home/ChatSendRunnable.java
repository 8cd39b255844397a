/*
 * Reports a send to the controller's status listener as a "chat-send" event with an empty payload;
 * if no listener is set nothing happens.
 */
package chat.home;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatSendRunnable implements Runnable {

  public final ChatWebController chat;

  public ChatSendRunnable(ChatWebController chat) {
    this.chat = chat;
  }

  @Override public final void run() {
    ChatWebController chat = this.chat;
    Intrinsics.checkNotNullParameter(chat, "this$0");
    Function2 listener = chat.statusListener;
    if (listener != null) {
      listener.invoke("chat-send", "");
    }
  }
}
