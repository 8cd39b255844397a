package org.ElvaNor.CAGExhibition.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Job

/** Cancels the job when [activity] (by default the one in front, where it was started) is destroyed. */
fun Job.addLifecycle(activity: Activity? = ActivityUtils.getTopActivity()) {
    if (activity is LifecycleOwner) {
        activity.lifecycle.addObserver(AsyncAddLifecycleClosure(this, activity))
    }
}
