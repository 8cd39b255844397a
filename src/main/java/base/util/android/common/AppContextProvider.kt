package base.util.android.common

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** The activity the user sees, for helpers that have no context of their own. */
object AppContextProvider {
    @JvmStatic
    fun getCurrentActivity(): Activity? = ActivityUtils.getTopActivity()
}
