package f.r.a

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * androidx OrientationHelper under the names the stage lists use (f.r.a.t / t_2): [b] is
 * getDecoratedEnd, [e] is getDecoratedStart.
 */
abstract class t_2(@JvmField val helper: OrientationHelper) {
    fun b(view: View): Int = helper.getDecoratedEnd(view)
    fun e(view: View): Int = helper.getDecoratedStart(view)
}

/** The vertical OrientationHelper of a layout manager (f.r.a.s / s_2). */
class s_2(layoutManager: RecyclerView.LayoutManager?) : t_2(OrientationHelper.createVerticalHelper(layoutManager))

typealias t = t_2
typealias s = s_2
