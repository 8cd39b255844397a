package util.ext.activity

import android.app.Activity
import android.os.Build

/** Whether the activity's theme gives it a translucent window (android:windowIsTranslucent). */
fun Activity.isTranslucent(): Boolean {
    val attrs = theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
    try {
        return attrs.getBoolean(0, false)
    } finally {
        attrs.recycle()
    }
}

/**
 * Sets the requested orientation when it differs. Android 8.0 refuses a fixed orientation on a
 * translucent activity (it throws), so that case is left alone.
 */
fun Activity.requestOrientation(orientation: Int) {
    if (requestedOrientation == orientation) return
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) return
    requestedOrientation = orientation
}
