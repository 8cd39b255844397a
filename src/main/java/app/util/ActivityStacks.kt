package app.util

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** The app's open activities, the top one first (utilcode tracks them once Utils.init ran). */
object ActivityStacks {
    val activityList: List<Activity>
        get() = ActivityUtils.getActivityList()
}
