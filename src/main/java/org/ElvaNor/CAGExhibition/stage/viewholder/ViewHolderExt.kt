package org.ElvaNor.CAGExhibition.stage.viewholder

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import android.util.TypedValue
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import app.analytics.AnalyticsReporter
import app.util.hide
import app.util.inflate3
import app.util.isVisible
import app.util.setHorizontalPadding
import app.util.show
import app.view.spacing.ViewAdjuster
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.danikula.videocache.HttpProxyCacheServer
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.app.TextViewEx
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager
import org.ElvaNor.CAGExhibition.home.TapAndScaleView
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.Track
import org.ElvaNor.CAGExhibition.stage.DragScaleImageView
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.ExpandTextView
import org.ElvaNor.CAGExhibition.view.FadeTextView
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import com.blankj.utilcode.util.Utils

/*
 * Small helpers the stage item holders use without import.
 */

/** dp to px, e.g. 20f.dp is 60 at density 3. */
val Float.dp: Int get() = SizeUtils.dp2px(this)

fun resolveDimen(id: Int): Float = Utils.getApp().resources.getDimension(id)

fun dimen(id: Int): Float = resolveDimen(id)

fun resolveColor(id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

/** The drawable [id], or the drawable a theme attribute [id] names in the activity in front. */
fun drawable(id: Int): Drawable? {
    if (Utils.getApp().resources.getResourceTypeName(id) == "attr") {
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val value = TypedValue()
        if (!context.theme.resolveAttribute(id, value, true) || value.resourceId == 0) return null
        return ContextCompat.getDrawable(context, value.resourceId)
    }
    return ContextCompat.getDrawable(Utils.getApp(), id)
}

/** Start (left in LTR) margin in px. */
fun View.setStartMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = px
    layoutParams = params
}

fun View.setStartMargin(px: Float) = setStartMargin(px.toInt())

/** True when the laid-out text was cut with an ellipsis. */
fun TextView.hasEllipsis(): Boolean {
    val textLayout = layout ?: return false
    return (0 until textLayout.lineCount).any { textLayout.getEllipsisCount(it) > 0 }
}

/** Click listener that ignores a second click within 500 ms. */
fun View.debouncedClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}

/** Tablet side padding of the item content, in dp (as the spacing adjusters take it). */
fun contentPadding(): Int = 112

/** Tablet end padding of a text item, in dp. */
fun computeEndPadding(): Int = 112

/**
 * URL of an image of the stage: its image path (a URL ending in '/'), the low-resolution folder and
 * the name, the same address as the stage's photo list (String.ipath).
 */
fun sImageUrl(name: String, imagePath: String): String = m.g.f.a.a1(name, imagePath, false)

/** URL of an image as shown in the list. */
fun sDisplayImageUrl(name: String, imagePath: String): String = sImageUrl(name, imagePath)

/** URL of a painting image (same file on phones and tablets). */
fun sPaintImageUrl(name: String, imagePath: String, isPhone: Boolean): String = sImageUrl(name, imagePath)

/**
 * Tag an image name carries after its last '_' ("hall_paint.png" is "paint", "x_fullScreen.jpg" is
 * "fullScreen"); "" when there is none.
 */
fun imageTag(name: String): String {
    val base = name.substringBeforeLast('.')
    return if (base.contains('_')) base.substringAfterLast('_') else ""
}

/** Whether this is the first item of its page (the property form the holders use). */
val BaseTypeViewHolder.isFirstItem: Boolean get() = isFirstItem()

/** Side spacing of the book menu rows in px: 20dp on phones, 32dp on tablets. */
fun spacing(): Int = SizeUtils.dp2px(if (App.instance.isPhone()) 20f else 32f)

/** Start and end padding in px. */
var View.horizontalPadding: Int
    get() = paddingLeft
    set(value) = setHorizontalPadding(value)

var View.topMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = value
        layoutParams = params
    }

fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** Start and end padding in px. */
fun View.n(padding: Int) = setHorizontalPadding(padding)

fun ViewGroup.inflate(layout: Int): View = inflate3(layout)

/** GONE (or INVISIBLE when [gone] is false). */
fun View.gone(gone: Boolean = true): View = hide(gone)

fun View.visible(): View = show()

/** Short forms of show / hide / is-visible. */
fun View.p(): View = show()
fun View.a(gone: Boolean): View = hide(gone)
fun View.b(): View = hide()
fun View.g(): Boolean = isVisible()

/** Click listener that drops clicks within [interval] ms of the last one. */
fun View.v(interval: Long, block: (View) -> Unit) = m.g.f.a.u(this, interval, block)

/** Number of lines of the text laid out at the view width [width] (0: the view's own width). */
fun TextView.measureLineCount(width: Int): Int = m.g.f.a.u0(this, width)

/** dp to px. */
fun Float.N(): Int = SizeUtils.dp2px(this)

/** Shows the text as a short toast. */
fun String.P0() {
    ToastUtils.showShort(this)
}

/** Address of the image named by this string under [imagePath]. */
fun String.h0(imagePath: String): String = m.g.f.a.h0(this, imagePath, false, false, 6)

/** Address of the image named by this string under [imagePath]; [thumb]: its small thumbnail. */
fun String.g0(imagePath: String, thumb: Boolean): String = m.g.f.a.h0(this, imagePath, false, thumb, 0)

/** Loads [url] with a [sizeMultiplier] thumbnail first and [placeholder] meanwhile. */
fun ImageView.C0(url: String?, sizeMultiplier: Float, placeholder: Int) =
    m.g.f.a.C0(this, url, sizeMultiplier, placeholder, false, 0)

/** Loads [url] as the list image: a [sizeMultiplier] thumbnail first, [placeholder] meanwhile. */
fun DragScaleImageView.loadImage(url: String, sizeMultiplier: Float, placeholder: Int, skipMemoryCache: Boolean) =
    m.g.f.a.C0(this, url, sizeMultiplier, placeholder, skipMemoryCache, 0)

fun ViewAdjuster.adjust() = apply()

fun ExpandTextView.setLimitLines(lines: Int) {
    limitLines = lines
}

fun HtmlTextView.setHtmlText(html: String?) {
    htmlText = html
}

fun FadeTextView.setHtmlText(html: String?) {
    htmlText = html
}

fun FadeTextView.setCss(value: String?) {
    css = value
}

/** Applies the reader's font size again and lays the text out, so the fade over its last lines follows. */
fun FadeTextView.refreshFade() {
    updateLineSpacing()
    requestLayout()
    invalidate()
}

/** Applies the reader's font size and line spacing again. */
fun TextViewEx.refresh() = updateLineSpacing()

/** The text size the reader chose, in dp. */
fun FontScalePopup.Companion.get(): Float = fontSize.toFloat()

fun TapAndScaleView.setScale(pressedScale: Float) {
    scale = pressedScale
}

fun AnalyticsReporter.onEvent(name: String) = trackEvent(name)

/** The list the adapter shows (its differ's current list). */
val <T> ListAdapter<T, *>.listDiffer: ListAdapter<T, *> get() = this
val <T> ListAdapter<T, *>.dataState: ListAdapter<T, *> get() = this

val LocaleUtil.isRtl: Boolean get() = isRtl()

val App.isLargeTablet: Boolean get() = isLargeTablet()

/** The audio cache proxy (App.proxy). */
val App.Companion.cacheServer: HttpProxyCacheServer get() = App.proxy

/** Whether [url] is fully cached. */
fun HttpProxyCacheServer.d(url: String): Boolean = isCached(url)

/* The player's state in the property form the hymn holder reads. */
val PlayManager.currentTrack: Track? get() = getCurrentTrack()
val PlayManager.tracks: List<Track> get() = getTracks()
val PlayManager.duration: Int get() = getDuration()
val PlayManager.position: Int get() = getPosition()
val PlayManager.playlist: SongPlaylist get() = getPlaylist() ?: SongPlaylist()
val PlayManager.title: String? get() = getTitle()
val PlayManager.artist: String? get() = getArtist()
val PlayManager.isPlaying: Boolean get() = isPlaying()
val PlayManager.isEngineReady: Boolean get() = isEngineReady()

/** Whether the last item snaps too (GravitySnapHelper.snapLastItem). */
var GravitySnapHelper.h: Boolean
    get() = snapLastItem
    set(value) {
        snapLastItem = value
    }
