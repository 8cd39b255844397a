package f.h.b

import android.content.Context
import androidx.core.content.ContextCompat

/** androidx ContextCompat under the name its callers use (f.h.b.a). */
object a {
    /** ContextCompat.getColor: the colour [res] in [context]'s theme. */
    @JvmStatic fun b(context: Context, res: Int): Int = ContextCompat.getColor(context, res)
}
