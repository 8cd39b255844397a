package app.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's current context and foreground/background events, on top of utilcode's activity
 * tracking (Utils.init in App.onCreate).
 */
public final class AppContextProvider {
    private static final Map<AppStatusListener, Utils.OnAppStatusChangedListener> LISTENERS = new HashMap<>();

    private AppContextProvider() {
    }

    /** The top activity, or null when none is open. */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The top activity, or the Application when none is open. */
    public static Context getTopActivityOrApp() {
        Activity activity = getTopActivity();
        return activity != null ? activity : Utils.getApp();
    }

    /** The top activity, or null (callers fall back to the Application). */
    public static Context currentContext() {
        return getTopActivity();
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void addOnAppStatusChangedListener(final AppStatusListener listener) {
        Utils.OnAppStatusChangedListener bridge = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                listener.onForeground(activity);
            }

            @Override
            public void onBackground(Activity activity) {
                listener.onBackground(activity);
            }
        };
        synchronized (LISTENERS) {
            LISTENERS.put(listener, bridge);
        }
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(bridge);
    }

    public static void removeOnAppStatusChangedListener(AppStatusListener listener) {
        Utils.OnAppStatusChangedListener bridge;
        synchronized (LISTENERS) {
            bridge = LISTENERS.remove(listener);
        }
        if (bridge != null) {
            com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(bridge);
        }
    }
}
