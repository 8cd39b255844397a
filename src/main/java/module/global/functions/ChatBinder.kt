package module.global.functions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Resource and image helpers of the stage page backgrounds (StageRecyclerView).
 */
object ChatBinder {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun getColor(res: Int): Int = ContextCompat.getColor(Utils.getApp(), res)

    @JvmStatic
    fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), res)

    /** A full-screen background image [name] under the stage's [imagePath] (high resolution). */
    @JvmStatic
    fun buildImageUrl(name: String, imagePath: String): String = m.g.f.a.a1(name, imagePath, true)

    /**
     * A static or gradient background image; a gradient has no detail to lose, so it is taken at
     * low resolution.
     */
    @JvmStatic
    fun buildStageImageUrl(name: String, imagePath: String, isGradient: Boolean): String =
        m.g.f.a.a1(name, imagePath, !isGradient)

    /** Width the backgrounds are loaded at: the screen width (the list spans it). */
    @JvmStatic
    fun getListSize(): Int = ScreenUtils.getScreenWidth()
}
