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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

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

    /** The app's string [res]. */
    @JvmStatic
    fun j(res: Int): String = Utils.getApp().getString(res)

    /**
     * Loads the image at [url] into [view], showing [placeholder] until it is there; [mask] bit 2:
     * no placeholder (the callers' default).
     */
    @JvmStatic
    fun s0(view: ImageView, url: String?, placeholder: Int, mask: Int) {
        val request = Glide.with(view).load(url)
        val ph = if (mask and 2 != 0) 0 else placeholder
        (if (ph != 0) request.placeholder(ph) else request).into(view)
    }

    /** Shares [text] through the system's share chooser, started from [context] (or the app). */
    @JvmStatic
    fun W0(text: String, context: android.content.Context?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (context is android.app.Activity) {
            context.startActivity(chooser)
        } else {
            Utils.getApp().startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Glide's request manager for [context]. */
    @JvmStatic
    fun x1(context: android.content.Context): com.bumptech.glide.RequestManager = Glide.with(context)

    /**
     * Address of the image [name] under [path]: "hd/" with [hd], the small thumbnail folder "td/"
     * with [thumb] (avatars), else "ld/". [mask] bit 2 / bit 4: [hd] / [thumb] left at false.
     */
    @JvmStatic
    fun h0(name: String?, path: String?, hd: Boolean, thumb: Boolean, mask: Int): String {
        val h = if (mask and 2 != 0) false else hd
        val t = if (mask and 4 != 0) false else thumb
        return (path ?: "") + (if (h) "hd/" else if (t) "td/" else "ld/") + (name ?: "")
    }

    /** Address of the image [name] under [path], in "hd/" with [hd], else "ld/" (see [a1]). */
    @JvmStatic
    fun g0(name: String?, path: String?, hd: Boolean): String = a1(name, path, hd)

    /** The colour [res] of the app, styled by [theme] (bit 1 of [mask] set = no theme). */
    @JvmStatic
    fun m1(res: Int, theme: android.content.res.Resources.Theme?, mask: Int): Int =
        androidx.core.content.res.ResourcesCompat.getColor(Utils.getApp().resources, res, if (mask and 1 != 0) null else theme)

    /** Shows the share sheet for the text [share] over the activity in front. */
    @JvmStatic
    fun X0(share: String): org.ElvaNor.CAGExhibition.view.shareDialog.ShareSheetDialog? =
        org.ElvaNor.CAGExhibition.view.shareDialog.showShareSheet(share)

    /**
     * Side padding in px of a row of the stage items: [phoneDp] on phones, [tabletDp] on tablets,
     * less the [gapDp] that the row's own items keep on each side.
     */
    @JvmStatic
    fun e(phoneDp: Int, tabletDp: Int, gapDp: Int): Int =
        com.blankj.utilcode.util.SizeUtils.dp2px(((if (org.ElvaNor.CAGExhibition.app.App.instance.isPhone()) phoneDp else tabletDp) - gapDp).toFloat())

    /** [e] with the default-argument [mask] (bits 1, 2, 4: phone 20dp, tablet 112dp, gap 0). */
    @JvmStatic
    fun f(phoneDp: Int, tabletDp: Int, gapDp: Int, mask: Int): Int =
        e(if (mask and 1 != 0) 20 else phoneDp, if (mask and 2 != 0) 112 else tabletDp, if (mask and 4 != 0) 0 else gapDp)

    /** The dimension [res] in px (theme and [mask] are the callers' defaults, unused). */
    @JvmStatic
    fun p1(res: Int, theme: android.content.res.Resources.Theme?, mask: Int): Float = Utils.getApp().resources.getDimension(res)

    /** Address of the full image [name] under [path], as the photo viewer shows it. */
    @JvmStatic
    fun G(name: String, path: String): String = m.g.f.h0(name, path)

    /** Address of the painting [name] under [path] ([hd]: the high-resolution folder). */
    @JvmStatic
    fun E0(name: String?, path: String?, hd: Boolean): String = a1(name, path, hd)

    /** Tag of an image name after its last '_' ("hall_paint.png" is "paint"); "" when none. */
    @JvmStatic
    fun f0(name: String): String = name.substringBeforeLast('.').substringAfterLast('_', "")

    /**
     * Loads [url] into [view] with a [sizeMultiplier] thumbnail first and [placeholder] meanwhile
     * (a resource that is not a drawable or colour, or 0, shows none); [mask] is the callers'
     * default-argument mask (bit 8: [skipMemoryCache] left at false).
     */
    @JvmStatic
    fun C0(view: ImageView, url: String?, sizeMultiplier: Float, placeholder: Int, skipMemoryCache: Boolean, mask: Int) {
        val drawable = placeholder != 0 &&
            view.resources.getResourceTypeName(placeholder).let { it == "drawable" || it == "color" || it == "mipmap" }
        view.C0(url, sizeMultiplier, if (drawable) placeholder else 0, if (mask and 8 != 0) false else skipMemoryCache)
    }

    /** [u] with the callers' default-argument [mask]. */
    @JvmStatic
    fun v(view: View, interval: Long, block: (View) -> Unit, mask: Int) = u(view, interval, block)

    /** Scrolls the list of a reused snap helper back to its first item. */
    @JvmStatic
    fun Z0(helper: com.github.rubensousa.gravitysnaphelper.GravitySnapHelper) {
        helper.scrollToPosition(0)
    }

    /** The text of [tv] laid out at the view width [width] (its paddings taken off). */
    private fun textLayout(tv: TextView, width: Int): android.text.StaticLayout {
        val viewWidth = if (width > 0) width else if (tv.width > 0) tv.width else com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        val textWidth = maxOf(1, viewWidth - tv.paddingLeft - tv.paddingRight)
        return android.text.StaticLayout(tv.text ?: "", tv.paint, textWidth, android.text.Layout.Alignment.ALIGN_NORMAL,
            tv.lineSpacingMultiplier, tv.lineSpacingExtra, tv.includeFontPadding)
    }

    /** Height in px of [tv] with its text laid out at the view width [width]. */
    @JvmStatic
    fun d0(tv: TextView, width: Int): Int = textLayout(tv, width).height + tv.paddingTop + tv.paddingBottom

    /** Number of lines of the text of [tv] at the view width [width] (0: its own width). */
    @JvmStatic
    fun u0(tv: TextView, width: Int): Int = textLayout(tv, width).lineCount

    /** Sets the paddings of [view]. */
    @JvmStatic
    fun T0(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPadding(left, top, right, bottom)

    /** Fills a page's live-chat strip from the chat model (extension.chat.ChatBinder.bindChat). */
    @JvmStatic
    fun Q0(container: org.lorsavan.livechat.OtherChatContainer, model: org.lorsavan.livechat.ChatModel?) =
        extension.chat.ChatBinder.bindChat(container, model)

    /** Seconds as a clock time ("m:ss"; [padMinutes]: "mm:ss"). */
    @JvmStatic
    fun P0(seconds: Int, padMinutes: Boolean): String = seconds.P0(padMinutes)

    /** A date (seconds or ms since 1970) as yyyy-MM-dd. */
    @JvmStatic
    fun v0(time: Long): String = time.v0()

    /** A new main-thread coroutine scope (MainScope). */
    @JvmStatic
    fun b(): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.MainScope()

    /** Cancels [scope] and its jobs ($default form of CoroutineScope.cancel). */
    @JvmStatic
    fun n(scope: kotlinx.coroutines.CoroutineScope, cause: java.util.concurrent.CancellationException?, mask: Int) =
        scope.cancel(cause)

    /** Cancels [job] ($default form of Job.cancel). */
    @JvmStatic
    fun o(job: kotlinx.coroutines.Job, cause: java.util.concurrent.CancellationException?, mask: Int, unused: Any?) =
        job.cancel(cause)

    /** Launches [block] in [scope] ($default form of CoroutineScope.launch). */
    @JvmStatic
    fun p0(
        scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?,
        start: kotlinx.coroutines.CoroutineStart?, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        mask: Int, unused: Any?
    ): kotlinx.coroutines.Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT, block)

    /** Collects [flow] in [scope] (Flow.launchIn). */
    @JvmStatic
    fun <T> q0(flow: kotlinx.coroutines.flow.Flow<T>, scope: kotlinx.coroutines.CoroutineScope): kotlinx.coroutines.Job =
        flow.launchIn(scope)

    /** The text of [editText], now and after each change. */
    @JvmStatic
    fun l1(editText: android.widget.EditText): kotlinx.coroutines.flow.Flow<CharSequence> =
        kotlinx.coroutines.flow.callbackFlow {
            trySend(editText.text ?: "")
            val watcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {
                    trySend(s ?: "")
                }
            }
            editText.addTextChangedListener(watcher)
            awaitClose { editText.removeTextChangedListener(watcher) }
        }

    /** A text typed on the device as it is sent (a missing one as an empty text). */
    @JvmStatic
    fun I(text: String?): String = text ?: ""

    /** A text as the device shows it in a field (Burmese in the encoding of the device's font). */
    @JvmStatic
    fun s1(text: String?): String = org.ElvaNor.CAGExhibition.util.LocaleUtil.toDisplayText(text ?: "")

    /** A message as a toast shows it (see [s1]). */
    @JvmStatic
    fun T(text: String?): String = s1(text)

    /** Name of [locale] in its own language (language list). */
    @JvmStatic
    fun O(locale: java.util.Locale): String = org.ElvaNor.CAGExhibition.util.LocaleUtil.getDisplayName(locale)

    /** [J] in its $default form, as the callers pass it. */
    @JvmStatic
    fun J(value: String, key: String?, mask: Int): String = J(value, if (mask and 2 != 0) null else key)

    /** Starts the REST call that [block] sets up (the request {} DSL). */
    @JvmStatic
    fun <T, K> K0(block: org.ElvaNor.CAGExhibition.api.util.Request<T, K>.() -> Unit): kotlinx.coroutines.Job =
        org.ElvaNor.CAGExhibition.api.util.request(block)

    /** Sends allowed per language and day by the message and feedback forms. */
    const val SEND_LIMIT_PER_DAY = 5

    /**
     * Send-rate check of the message and feedback forms, from the time of the last send and the
     * count of sends: 2 when the last send was before today (the count starts again), 0 when
     * today's count has reached [SEND_LIMIT_PER_DAY], else 1.
     */
    @JvmStatic
    fun t(lastTime: Long, count: Int): Int = when {
        !com.blankj.utilcode.util.TimeUtils.isToday(lastTime) -> 2
        count >= SEND_LIMIT_PER_DAY -> 0
        else -> 1
    }

    /** Keeps the focused field inside [view] in sight while the soft keyboard of [activity] is up. */
    @JvmStatic
    fun V0(view: View, activity: android.app.Activity) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity) { height ->
            val focused = view.findFocus()
            if (height > 0 && focused != null) {
                view.post {
                    val rect = android.graphics.Rect()
                    focused.getDrawingRect(rect)
                    focused.requestRectangleOnScreen(rect)
                }
            }
        }
    }

    /**
     * Asks, over [activity], to agree to the privacy policy before personal details are sent:
     * [onAgree] runs on agreement, [onRefuse] (if any) on refusal.
     */
    @JvmStatic
    fun Y0(
        activity: android.app.Activity, onAgree: android.content.DialogInterface.OnClickListener,
        onRefuse: android.content.DialogInterface.OnClickListener?
    ) {
        org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild(activity).apply {
            setMessage(org.ElvaNor.CAGExhibition.R.string.contact_privacy_prompt)
            setPositiveButton(org.ElvaNor.CAGExhibition.R.string.ok, onAgree)
            setNegativeButton(org.ElvaNor.CAGExhibition.R.string.cancel, onRefuse)
            show()
        }
    }
}
