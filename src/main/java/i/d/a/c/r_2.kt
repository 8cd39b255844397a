package i.d.a.c

import android.app.Application
import android.content.Context
import android.content.res.TypedArray
import com.blankj.utilcode.util.Utils

/** utilcode's Utils under the name its callers use (i.d.a.c.r_2.X). */
object r_2 {
    /** The Application. */
    @JvmStatic fun a(): Application = Utils.getApp()
    /** The value of the theme attribute [attr] of [context] (recycle it after use). */
    @JvmStatic fun b(context: Context, attr: Int): TypedArray = context.obtainStyledAttributes(intArrayOf(attr))
}
