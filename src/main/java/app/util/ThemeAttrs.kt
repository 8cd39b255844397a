/*
 * Resolves one theme attribute at a time through shared one-element arrays, and turns a drawable
 * attribute into a Drawable with a transparent fallback.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.annotation.AttrRes

object ThemeAttrs {

    private val mainThreadAttrs = IntArray(1)
    private val cachedAttrs = IntArray(1)

    @JvmStatic
    val appContext: Context
        get() = AppContextProvider.currentContext() ?: app

    @SuppressLint("Recycle")
    fun obtainStyledAttributes2(context: Context, attr: Int): TypedArray {
        return if (Looper.myLooper() === Looper.getMainLooper()) {
            // only the main thread uses this array, so it needs no lock
            mainThreadAttrs[0] = attr
            context.obtainStyledAttributes(mainThreadAttrs)
        } else {
            // All other threads share cachedAttrs, so the lock is held through
            // obtainStyledAttributes to keep another thread from overwriting the slot mid-call.
            synchronized(cachedAttrs) {
                cachedAttrs[0] = attr
                return context.obtainStyledAttributes(cachedAttrs)
            }
        }
    }

    @JvmStatic
    fun obtainDrawable(context: Context, @AttrRes id: Int): Drawable {
        val array = obtainStyledAttributes2(context, id)
        // An unset attribute yields null, which is replaced by a transparent ColorDrawable; the
        // array is recycled before the drawable is returned.
        val d = array.getDrawable(array.getIndex(0)) ?: ColorDrawable(Color.TRANSPARENT)
        array.recycle()
        return d
    }
}
