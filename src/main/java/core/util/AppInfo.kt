package core.util

import com.blankj.utilcode.util.AppUtils

/** This app's package information. */
object AppInfo {
    /** The installed version name, e.g. "1.2.0". */
    @JvmStatic
    fun versionName(): String = AppUtils.getAppVersionName()
}
