// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache;

/** Cache-directory helpers; only the logger is called. */
public final class StorageUtils {
    public static final Log LOG = new Log();

    public static final class Log {
        public void warn(String message) {
            android.util.Log.w("StorageUtils", message);
        }
    }
}
