/*
 * True on API 21 (Lollipop) and above, based on the device's SDK level.
 */
package app.analytics

import android.os.Build

fun isAtLeastLollipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
