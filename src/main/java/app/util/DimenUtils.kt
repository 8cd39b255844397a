package app.util

import com.blankj.utilcode.util.SizeUtils

/**
 * dp to whole pixels, for margins and paddings (last-read bar, stage page frame).
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)
}
