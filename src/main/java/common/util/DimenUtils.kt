package common.util

import android.content.res.Resources

/**
 * Converts dp to pixels with the display density.
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
