/*
 * A click listener with no effect, shared through INSTANCE, for views whose clicks should simply
 * be swallowed.
 */
package chat.home;

import android.view.View;

public final class ChatFloatClickListener implements View.OnClickListener {

  public static final ChatFloatClickListener INSTANCE = new ChatFloatClickListener();

  public ChatFloatClickListener() {
  }

  @Override public final void onClick(View it) {
    // Clicks are consumed without any action.
  }
}
