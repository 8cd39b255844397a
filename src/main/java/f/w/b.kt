package f.w

import com.blankj.utilcode.util.SizeUtils

/**
 * The app's dp helper under the name its callers use (f.w.b.N): dp to whole pixels.
 */
object b {
    @JvmStatic
    fun N(dp: Float): Int = SizeUtils.dp2px(dp)

    /** Shows [text] in a short toast. */
    @JvmStatic
    fun P0(text: CharSequence) = com.blankj.utilcode.util.ToastUtils.showShort(text)
}
