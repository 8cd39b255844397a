package app.util

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** The activity in front and the application context, for code that has no context of its own. */
object AppContextProvider {
    /** The activity in front, or null when none is alive. */
    @JvmStatic
    fun currentContext(): Context? = ActivityUtils.getTopActivity()

    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()

    /** The activity in front, else the application. */
    @JvmStatic
    fun getTopActivityOrApp(): Context = ActivityUtils.getTopActivity() ?: Utils.getApp()

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()
}
