/*
 * Two callbacks, each given an Activity, for foreground and background changes.
 */
package app.util;

import android.app.Activity;

public interface AppStatusListener {
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
