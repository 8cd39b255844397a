package app.exhibition.core.handlers

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The Glide API the app's GlideModule generates (GlideApp), with the entry its callers use; the
 * annotation processor that writes it is not run in this build.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
