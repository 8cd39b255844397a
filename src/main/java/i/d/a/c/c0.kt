package i.d.a.c

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** utilcode's ActivityUtils under the name its callers use (i.d.a.c.c0.X). */
object c0 {
    /** The activity in front. */
    @JvmStatic fun c(): Activity = ActivityUtils.getTopActivity()
}
