/*
 * Passes the chat item bound to a row to an optional callback when the row is clicked.
 */
package chat.home;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.lorsavan.livechat.ChatBean;

public final class LiveChatClickListener implements View.OnClickListener {

  public final Function1 callback;
  public final ChatBean bean;

  public LiveChatClickListener(Function1 callback, ChatBean bean) {
    this.callback = callback;
    this.bean = bean;
  }

  @Override public final void onClick(View v) {
    Function1 callback = this.callback;
    ChatBean bean = this.bean;
    // The bean must be non-null even when no callback is set, or this throws.
    Intrinsics.checkNotNullParameter(bean, "$bean");
    // A null callback makes the click a no-op.
    if (callback != null) {
      callback.invoke(bean);
    }
  }
}
