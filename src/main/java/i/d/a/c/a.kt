package i.d.a.c

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils

/**
 * The utilcode helpers (com.blankj.utilcode.util) under the short names their callers use
 * (i.d.a.c.a.X); each hands on to the library.
 */
object a {
    /** The Application. */
    @JvmStatic fun g(): Application = Utils.getApp()
    /** Status bar height in px. */
    @JvmStatic fun n(): Int = BarUtils.getStatusBarHeight()
    /** Screen width in px. */
    @JvmStatic fun m(): Int = ScreenUtils.getScreenWidth()
    /** Screen height in px. */
    @JvmStatic fun l(): Int = ScreenUtils.getScreenHeight()
    /** Whether the activity's status bar is showing. */
    @JvmStatic fun w(activity: Activity): Boolean = BarUtils.isStatusBarVisible(activity)
    /** Whether the screen is in portrait. */
    @JvmStatic fun x(): Boolean = ScreenUtils.isPortrait()
    /** Whether the screen is in landscape. */
    @JvmStatic fun s(): Boolean = ScreenUtils.isLandscape()
    /** Starts the activity [cls] from the activity in front. */
    @JvmStatic fun D(cls: Class<out Activity>) = ActivityUtils.startActivity(cls)
}
