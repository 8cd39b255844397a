package i.d.a.c

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/** utilcode's KeyboardUtils under the name its callers use (i.d.a.c.k_2.X). */
object k_2 {
    /** Hides the soft keyboard of [activity]. */
    @JvmStatic fun b(activity: Activity) = KeyboardUtils.hideSoftInput(activity)
    /** Hides the soft keyboard that [view] brought up. */
    @JvmStatic fun c(view: View) = KeyboardUtils.hideSoftInput(view)
}
