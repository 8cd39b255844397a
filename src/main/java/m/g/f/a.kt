package m.g.f

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.callback.ListenerMarker
import app.exhibition.auth.ServerConfig
import org.ElvaNor.CAGExhibition.model.StageExpand
import app.util.setEnabledAlpha
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

/**
 * The app's small shared helpers, under the name the callers use (m.g.f.a.X). Each says what it
 * does; callers from Java use them as static methods.
 */
object a {

    /**
     * Closes the drawer and runs [action] once it is closed, so the next page opens on a still
     * screen; with the drawer already closed the action runs at once.
     */
    @JvmStatic
    fun w(drawer: DrawerLayout, action: () -> Unit) {
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            action()
            return
        }
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                drawer.removeDrawerListener(this)
                action()
            }
        })
        drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * Clears the disk caches: Glide's image cache and the app's internal and external cache
     * directories (network responses, downloaded pages). Runs off the main thread.
     */
    @JvmStatic
    fun d() {
        Glide.get(Utils.getApp()).clearDiskCache()
        com.blankj.utilcode.util.CleanUtils.cleanInternalCache()
        com.blankj.utilcode.util.CleanUtils.cleanExternalCache()
    }

    /**
     * Enables or disables [view], dimming it while disabled: the callers' form of
     * View.setEnabledAlpha (bit 2 of [mask] set = the default alpha).
     */
    @JvmStatic
    fun i(view: View, enabled: Boolean, alpha: Float, mask: Int) {
        if (mask and 2 != 0) view.setEnabledAlpha(enabled) else view.setEnabledAlpha(enabled, alpha)
    }

    /**
     * Address of the image [name] under [path]: in the low-resolution folder "ld/", or with [hd]
     * the high-resolution folder "hd/" (blurred backdrops).
     */
    @JvmStatic
    fun a1(name: String?, path: String?, hd: Boolean): String = (path ?: "") + (if (hd) "hd/" else "ld/") + (name ?: "")

    /** [a1] with [hd] left at its default (false) when [mask] says so. */
    @JvmStatic
    fun b1(name: String?, path: String?, hd: Boolean, mask: Int): String = a1(name, path, if (mask != 0) false else hd)

    /** Runs [block] on clicks of [view], at most once per [interval] ms. */
    @JvmStatic
    fun u(view: View, interval: Long, block: (View) -> Unit) {
        view.setOnClickListener(app.analytics.ThrottledClickListener(view, interval, block))
    }

    /** Whether the stage item under [key] ("parent|item|x") is expanded. */
    @JvmStatic
    fun l0(dao: ListenerMarker, key: String): Boolean = dao.isExpandedKey(key)

    /** Saves whether the stage item under [key] ("parent|item|x") is expanded. */
    @JvmStatic
    fun S0(dao: ListenerMarker, key: String, expanded: Boolean) {
        val stageId = key.substringBefore('|')
        if (expanded) {
            if (!dao.isExpanded(stageId, key)) {
                dao.insert(StageExpand(0, stageId, key))
            }
        } else {
            dao.delete(stageId, key)
        }
    }

    /** Loads the image at [url] into [view], showing [placeholder] until it is there. */
    @JvmStatic
    fun r0(view: ImageView, url: String?, placeholder: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /** Opens [url] in the browser (or the app that handles it). */
    @JvmStatic
    fun A0(url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            (ActivityUtils.getTopActivity() ?: Utils.getApp()).startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a chat/contact link in the platform's app ([platform] is its package name) when it is
     * installed, else in the browser.
     */
    @JvmStatic
    fun z0(url: String?, platform: String?) {
        if (url.isNullOrEmpty()) return
        if (!platform.isNullOrEmpty() && AppUtils.isAppInstalled(platform)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(platform)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                (ActivityUtils.getTopActivity() ?: Utils.getApp()).startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        A0(url)
    }

    /** Address of the terms of use. */
    @JvmStatic
    fun R(): String = ServerConfig.getServerUrl() + "terms.html"

    /** Address of the privacy policy. */
    @JvmStatic
    fun Q(): String = ServerConfig.getServerUrl() + "privacy.html"

    /** Makes [word] inside the text of [textView] a link that opens [url]. */
    @JvmStatic
    fun g(textView: TextView, word: String, url: String) {
        val text = textView.text
        val start = text.indexOf(word)
        if (start < 0) return
        val spannable = text as? SpannableString ?: SpannableString(text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                A0(url)
            }
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Value of a parameter of the "data-safe" calls (sequence, tokens). The app's own encoding of
     * these values is not part of this tree; they are sent as they are.
     */
    @JvmStatic
    @JvmOverloads
    fun J(value: String, key: String? = null): String = value
}
