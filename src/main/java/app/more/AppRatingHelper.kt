package app.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import com.blankj.utilcode.util.PreferencesDelegate

/**
 * Description: 评分辅助类
 */
class AppRatingHelper {

    /**
     * 是否已经评过分
     */
    private var scored by PreferencesDelegate("scored", false, "score")

    /**
     * 累计启动天数
     */
    private var cumulativeUseDays by PreferencesDelegate("cumulativeUseDays", 0, "score")

    /**
     * 上次启动时间
     */
    private var lastLaunchTime by PreferencesDelegate("lastLaunchTime", 0L, "score")

    private val daysUntilPrompt = if (AppConfig.isRelease) 7 else 3

    fun openMarket(activity: Activity) {
        setScored(true)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=${activity.packageName}")
        }
        if (intent.resolveActivity(activity.packageManager) != null)
            activity.startActivity(intent)
        else {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
            if (intent.resolveActivity(activity.packageManager) != null)
                activity.startActivity(intent)
        }
    }

    @JvmName("markScored")
    fun setScored(value: Boolean) {
        scored = value
    }

    /** Opens the store page to rate the app (the rating prompt's positive button). */
    fun rate(activity: Activity) {
        openMarket(activity)
    }

    /** Records that the prompt was answered, so it is not shown again. */
    fun setHandled(handled: Boolean) {
        setScored(handled)
    }
}
