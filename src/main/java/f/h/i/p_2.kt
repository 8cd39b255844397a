package f.h.i

import android.view.View
import androidx.core.view.ViewCompat

/** androidx ViewCompat under the name its callers use (f.h.i.p_2). */
object p_2 {
    /** ViewCompat.setNestedScrollingEnabled. */
    @JvmStatic fun N(view: View, enabled: Boolean) = ViewCompat.setNestedScrollingEnabled(view, enabled)
}
