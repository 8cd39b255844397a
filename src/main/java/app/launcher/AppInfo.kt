/*
 * Holds one launchable app's package name, launcher class name, display name and icon; toString
 * prints the three text fields but leaves out the icon.
 */
package app.launcher

import android.graphics.drawable.Drawable

class AppInfo {
    @JvmField
    var appPackageName: String? = null
    @JvmField
    var appLauncherClassName: String? = null
    var appName: String? = null
    var icon: Drawable? = null

    override fun toString(): String {
        return "AppInfo{" +
                "appPackageName='" + appPackageName + '\''.toString() +
                ", appLauncherClassName='" + appLauncherClassName + '\''.toString() +
                ", appName='" + appName + '\''.toString() +
                '}'.toString()
    }
}
