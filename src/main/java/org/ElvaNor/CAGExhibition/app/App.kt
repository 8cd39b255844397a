package org.ElvaNor.CAGExhibition.app

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import androidx.multidex.MultiDexApplication
import app.analytics.ActivityLifecycleAdapter
import app.handlers.WindowInsetsListener
import app.player.cache.MediaCacheManager
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.google.firebase.analytics.FirebaseAnalytics
import f.b.a.k_2
import i.d.a.c.a
import i.d.a.c.a0
import i.d.a.c.h_2
import i.d.a.c.m_2
import i.d.a.c.s_2
import i.g.a.f_2
import i.g.a.o_2
import i.k.a.e
import i.k.a.j0.b
import i.k.a.l_2
import i.k.a.p_2
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.io.File
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.lorsavan.livechat.ChatConfig
import org.kingdomsalvation.arch.utils.MyanmarUtil

class App : MultiDexApplication() {

    private var cachedHeight: Int = -1

    companion object {

        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        val proxy: f_2 by lazy {
            val context = instance
            val sourceInfoStorage = i.g.a.r.a(context)
            var storageState = ""
            // getExternalStorageState can throw NullPointerException; storageState then stays
            // empty and the external branch is skipped.
            try {
                storageState = Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
            }
            // Fallback order: external Android/data/<package>/cache if mounted and creatable, then
            // context.cacheDir, then a hard-coded internal path.
            val cacheRoot = (if (Environment.MEDIA_MOUNTED == storageState) {
                File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.packageName).let { File(it, "cache") }.takeIf {
                    it.exists() || it.mkdirs()
                } ?: run {
                    o_2.a.warn("Unable to create external cache directory")
                    null
                }
            } else {
                null
            }) ?: context.cacheDir ?: run {
                val cacheDirPath = "/data/data/${context.packageName}/cache/"
                o_2.a.warn("Can't define system cache directory! '$cacheDirPath%s' will be used.")
                File(cacheDirPath)
            }
            // Default cache location and size; the values below are used instead
            File(cacheRoot, "video-cache")
            i.g.a.p.f_2(536870912L)
            val fileNameGenerator = i.g.a.p.e()
            val headerInjector = i.g.a.q.a()
            // The store actually handed to f_2 uses MediaCacheManager's directory and a 200 MiB
            // limit (209715200 = 200 * 1024 * 1024), not cacheRoot or the 512 MiB value above.
            val cacheDirectory = MediaCacheManager.getCacheDirectory()
            val diskUsage = i.g.a.p.f_2(209715200L)
            f_2(i.g.a.c(cacheDirectory, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector), null)
        }
    }

    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    fun applyFont() {
        val fontPath = when {
            LocaleUtil.isMyanmar() -> if (MyanmarUtil.getInstance().isUnicode()) "fonts/NotoSansMyanmarUI-Regular.ttf" else "fonts/Zawgyi-One-2009.ttf"
            LocaleUtil.getLanguage() == LocaleUtil.getArabicLanguage() -> "fonts/NotoSansArabicUI-Regular.ttf"
            else -> null
        }
        // Only Myanmar and Arabic locales get a font; for every other locale the ViewPump setup is
        // left untouched.
        if (fontPath.isNullOrEmpty().not()) {
            val builder = ViewPump.g.a()
            // Copies every existing interceptor except CalligraphyInterceptor, so calling
            // applyFont again replaces the font interceptor instead of stacking a second one.
            ViewPump.g.b().b().forEach { interceptor ->
                if (interceptor !is CalligraphyInterceptor) {
                    builder.a(interceptor)
                }
            }
            builder.a(CalligraphyInterceptor(CalligraphyConfig.Builder().setDefaultFontPath(fontPath)
                    .setFontAttrId(2130903674)
                    .build()))
            ViewPump.g.c(builder.b())
        }
    }

    /**
     * 720dp smallest width counts as a large tablet; 600dp and up counts as a tablet, and anything
     * below is a phone.
     */
    fun isLargeTablet(): Boolean {
        return resources.configuration.smallestScreenWidthDp >= 720
    }

    fun isTablet(): Boolean {
        return resources.configuration.smallestScreenWidthDp >= 600
    }

    fun isPhone(): Boolean {
        return isTablet().not()
    }

    // Moves the old "chat" and "livechatFirstOpen" preferences into ChatConfig, then removes them
    fun migrateLegacyChatPrefs() {
        // Any failure here is ignored, so a bad legacy file never blocks startup; the migration
        // simply runs again on the next launch.
        try {
            File(cacheDir.parentFile, "shared_prefs").takeIf { it.exists() }?.let { prefs ->
                prefs.resolve("chat.xml").takeIf {
                    it.exists()
                }?.let {
                    val sp = s_2.c("chat")
                    // Only the flag for the current locale key is carried over; chat.xml is then
                    // deleted, so flags for other locales are lost.
                    if (sp.a("chatted_${LocaleUtil.getLocaleKey()}")) {
                        ChatConfig.setChatted(sp.b("chatted_${LocaleUtil.getLocaleKey()}"))
                    }
                    h_2.c(it)
                }
                PreferenceManager.getDefaultSharedPreferences(a.g()).let {
                    if (it.contains("livechatFirstOpen")) {
                        // The legacy key meant "first open", so the stored value is inverted; a
                        // missing value defaults to not opened.
                        ChatConfig.setOpened(!it.getBoolean("livechatFirstOpen", true))
                        it.edit().apply {
                            remove("livechatFirstOpen")
                            apply()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // swallow
        }
    }

    fun findMainActivity(): MainActivity? {
        for (activity in a.f()) {
            if (activity is MainActivity) {
                return activity
            }
        }
        return null
    }

    /**
     * Cached after the first call; -1 marks "not computed" and is reset in onConfigurationChanged
     * when a.o() is null.
     */
    fun getAvailableHeight(): Int {
        if (cachedHeight == -1) {
            val activity = a.o()
            // Subtracts a.n() and, on API 23 when a.v holds or whenever a.u holds, a.k() from
            // a.l().
            cachedHeight = a.l() - a.n() - if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M && a.v(activity)) || a.u(activity)) a.k() else 0
        }
        return cachedHeight
    }

    fun getContentHeight(): Int {
        return a.l() + (a.k().takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && a.y() } ?: 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (a.t()) {
            if (a.o() != null) {
                // A nonzero navBarHeight takes precedence over the a.k() estimate used in
                // getAvailableHeight.
                cachedHeight = a.l() - a.n() - if (navBarHeight != 0) {
                    navBarHeight
                } else {
                    val activity = a.o()
                    (if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M && a.v(activity)) || a.u(activity)) a.k() else 0)
                }
            } else {
                cachedHeight = -1
            }
        }
    }

    /**
     * Starts at 0, which means unknown and falls back to the a.k() rule.
     */
    var navBarHeight = 0

    override fun onCreate() {
        super.onCreate()

        // Must be set first; proxy, the font code and other classes read App.instance.
        instance = this

        m_2.c().b(false)
        k_2.w(true)

        a.p()
        MyanmarUtil.getInstance().init(instance)
        applyFont()
        CaocConfig.a.c().apply {
            b(0)
            d(true)
            g(false)
            h(false)
            f(MainActivity::class.java)
            e(ErrorActivity::class.java)
            a()
        }

        p_2.g(this).also {
            it.a(i.k.a.b0.c.b(i.k.a.b0.c.a().also { builer ->
                builer.a(15 * 1000)
                builer.b(15 * 1000)
            }))
            it.b(b.a())
        }
        p_2.b().a(ThreadLimitListener())

        p_2.f(this)

        i.d.a.c.b.registerAppStatusChangedListener(AppStatusListener())

        // setOnApplyWindowInsetsListener needs API 20 (KITKAT_WATCH), so older devices get no
        // insets listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activity.window?.decorView?.setOnApplyWindowInsetsListener(WindowInsetsListener(activity, this@App))
                }
            })
        }
        // Runs last, after a.p() and the preference helpers it relies on are initialised.
        migrateLegacyChatPrefs()
    }

    class AppStatusListener : a0 {
        override fun a(activity: Activity?) {
            MediaCacheManager.onAppStatusChanged()
        }

        override fun b(activity: Activity?) {
        }
    }

    class ThreadLimitListener : e() {

        // Limits downloads to two network threads unless tasks are still running
        override fun b() {
            val downloader = p_2.a.a
            // The thread count can only change while no task is running; otherwise a warning is
            // logged and the limit stays as it is.
            if (!i.k.a.h_2.b.a.a_4.isEmpty()) {
                i.k.a.k0.g_2.e(downloader,
                        "Can't change the max network thread count, because there are actively executing tasks in FileDownloader, please try again after all actively executing tasks are completed or invoking FileDownloader#pauseAll directly.")
            } else {
                l_2.b.a.g.k(2)
            }
        }

        override fun c() {}
    }
}
