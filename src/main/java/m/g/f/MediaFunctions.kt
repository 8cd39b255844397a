// The app's merged top-level helpers that the media screens call (Kotlin callers import them as
// m.g.f.X; Java callers use MediaFunctionsKt, since m.g.f.a is the shared helper object).
package m.g.f

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.analytics.ThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Seconds as a clock time: "m:ss", or "h:mm:ss" from one hour on; [padMinutes] gives "mm:ss".
 */
fun Int.P0(padMinutes: Boolean): String {
    val seconds = if (this < 0) 0 else this
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return when {
        h > 0 -> String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        padMinutes -> String.format(Locale.US, "%02d:%02d", m, s)
        else -> String.format(Locale.US, "%d:%02d", m, s)
    }
}

/** A date (seconds or milliseconds since 1970) as yyyy-MM-dd. */
fun Long.v0(): String {
    val millis = if (this < 100_000_000_000L) this * 1000 else this
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
}

/** Full address of an image: [image] as is when absolute, else under the model's [imagePath]. */
@JvmOverloads
fun h0(image: String, imagePath: String, thumbnail: Boolean = false, original: Boolean = false): String {
    if (image.startsWith("http://") || image.startsWith("https://")) return image
    return imagePath + image
}

/** Shown (true) or gone (false). */
fun View.i(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Click listener that drops clicks within [interval] ms of the last one. */
fun View.u(interval: Long, block: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(this, interval, block))
}

fun ImageView.s0(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.r0(url: String?, placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}

/** Loads [url] with a [sizeMultiplier] thumbnail first and [placeholder] meanwhile. */
fun ImageView.C0(url: String?, sizeMultiplier: Float, placeholder: Int, skipMemoryCache: Boolean = false) {
    Glide.with(this).load(url)
        .thumbnail(sizeMultiplier)
        .placeholder(placeholder)
        .error(placeholder)
        .skipMemoryCache(skipMemoryCache)
        .into(this)
}

/** Loads [url] as a bitmap and hands it to [onReady] (nothing on failure). */
fun Context.t0(url: String, onReady: (Bitmap) -> Unit) {
    Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onReady(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}
