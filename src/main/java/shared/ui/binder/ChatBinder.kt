package shared.ui.binder

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.Utils

/**
 * Resource helper of the stage list's fast scroller (StageFastScroller).
 */
object ChatBinder {

    /** The drawable [res] of the app, styled by [theme] when given. */
    @JvmStatic
    fun getDrawable(res: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(Utils.getApp().resources, res, theme)
}
