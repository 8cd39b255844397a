package app.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import com.blankj.utilcode.util.TimeUtils
import org.ElvaNor.CAGExhibition.R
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

    /**
     * Counts the days the app is opened on; once they reach [daysUntilPrompt] and the app is not
     * rated yet, asks to rate it (rate, feedback, or not now).
     */
    fun show(activity: Activity) {
        if (scored) return
        if (!TimeUtils.isToday(lastLaunchTime)) {
            cumulativeUseDays += 1
            lastLaunchTime = System.currentTimeMillis()
        }
        if (cumulativeUseDays < daysUntilPrompt) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.rating_title)
            .setMessage(R.string.rating_message)
            .setPositiveButton(R.string.rating_rate, ActivityActionListener(this, activity))
            .setNeutralButton(R.string.rating_feedback, ConfirmFeedbackListener(this))
            .setNegativeButton(R.string.rating_later, ConfirmClickListener(this))
            .show()
    }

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
