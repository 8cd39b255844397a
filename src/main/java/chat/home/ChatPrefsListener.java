/*
 * Reacts to any shared-preference change, whatever the key, by calling onComplete on each callback
 * in ChatConfig.observers in iteration order; one shared INSTANCE can be registered.
 */
package chat.home;

import android.content.SharedPreferences;

import org.lorsavan.livechat.ChatConfig;

public final class ChatPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public static final ChatPrefsListener INSTANCE = new ChatPrefsListener();

  public ChatPrefsListener() {
  }

  @Override public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    for (ChatCallback callback : ChatConfig.observers) {
      callback.onComplete();
    }
  }
}
