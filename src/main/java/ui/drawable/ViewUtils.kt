package ui.drawable

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** Theme lookups for the colour state lists of ColorStateFactory. */
object ViewUtils {
    /** The colour the context's theme gives the attribute, or null when the theme does not set it. */
    fun themeColor(context: Context, attr: Int): Int? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
