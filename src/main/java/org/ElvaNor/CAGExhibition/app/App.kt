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
import androidx.appcompat.app.AppCompatDelegate
import app.util.StatusBarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.StorageUtils
import com.liulishuo.filedownloader.FileDownloadConnectListener
import com.liulishuo.filedownloader.database.NoDatabaseImpl
import com.liulishuo.filedownloader.FileDownloader
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.io.File
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.lorsavan.livechat.ChatConfig
import org.kingdomsalvation.arch.utils.MyanmarUtil

class App : MultiDexApplication() {

    @JvmField
    var cachedHeight: Int = -1

    companion object {

        @JvmStatic
        lateinit var instance: App
            @JvmName("instanceValue") get

        @JvmStatic
        fun getInstance(): App = instance

        /** The application as a Context. */
        val context: android.content.Context
            @JvmName("contextValue") get() = instance

        @JvmStatic
        val proxy: HttpProxyCacheServer by lazy {
            val context = instance
            val sourceInfoStorage = com.danikula.videocache.sourcestorage.SourceInfoStorageFactory.newSourceInfoStorage(context)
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
                    StorageUtils.LOG.warn("Unable to create external cache directory")
                    null
                }
            } else {
                null
            }) ?: context.cacheDir ?: run {
                val cacheDirPath = "/data/data/${context.packageName}/cache/"
                StorageUtils.LOG.warn("Can't define system cache directory! '$cacheDirPath%s' will be used.")
                File(cacheDirPath)
            }
            // Default cache location and size; the values below are used instead
            File(cacheRoot, "video-cache")
            com.danikula.videocache.file.TotalSizeLruDiskUsage(536870912L)
            val fileNameGenerator = com.danikula.videocache.file.Md5FileNameGenerator()
            val headerInjector = com.danikula.videocache.headers.EmptyHeadersInjector()
            // The store actually handed to HttpProxyCacheServer uses MediaCacheManager's directory and
            // a 200 MiB limit (209715200 = 200 * 1024 * 1024), not cacheRoot or the 512 MiB value above.
            val cacheDirectory = MediaCacheManager.getCacheDirectory()
            val diskUsage = com.danikula.videocache.file.TotalSizeLruDiskUsage(209715200L)
            HttpProxyCacheServer(com.danikula.videocache.Config(cacheDirectory, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector))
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
            val builder = ViewPump.builder()
            // Copies every existing interceptor except CalligraphyInterceptor, so calling
            // applyFont again replaces the font interceptor instead of stacking a second one.
            ViewPump.get().interceptors.forEach { interceptor ->
                if (interceptor !is CalligraphyInterceptor) {
                    builder.addInterceptor(interceptor)
                }
            }
            builder.addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder().setDefaultFontPath(fontPath)
                    .setFontAttrId(2130903674)
                    .build()))
            ViewPump.init(builder.build())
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

    /** [isLargeTablet], [isTablet] and [isPhone] as the Kotlin callers read them (properties). */
    val isLargeTablet: Boolean
        @JvmName("isLargeTabletValue") get() = isLargeTablet()
    val isTablet: Boolean
        @JvmName("isTabletValue") get() = isTablet()
    val isPhone: Boolean
        @JvmName("isPhoneValue") get() = isPhone()

    // Moves the old "chat" and "livechatFirstOpen" preferences into ChatConfig, then removes them
    fun migrateLegacyChatPrefs() {
        // Any failure here is ignored, so a bad legacy file never blocks startup; the migration
        // simply runs again on the next launch.
        try {
            File(cacheDir.parentFile, "shared_prefs").takeIf { it.exists() }?.let { prefs ->
                prefs.resolve("chat.xml").takeIf {
                    it.exists()
                }?.let {
                    val sp = SPUtils.getInstance("chat")
                    // Only the flag for the current locale key is carried over; chat.xml is then
                    // deleted, so flags for other locales are lost.
                    if (sp.contains("chatted_${LocaleUtil.getLocaleKey()}")) {
                        ChatConfig.isChatted = sp.getBoolean("chatted_${LocaleUtil.getLocaleKey()}")
                    }
                    FileUtils.delete(it)
                }
                PreferenceManager.getDefaultSharedPreferences(StatusBarUtils.getApp()).let {
                    if (it.contains("livechatFirstOpen")) {
                        // The legacy key meant "first open", so the stored value is inverted; a
                        // missing value defaults to not opened.
                        ChatConfig.isOpened = !it.getBoolean("livechatFirstOpen", true)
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

    fun getMainActivity(): MainActivity? = findMainActivity()

    val mainActivity: MainActivity?
        @JvmName("mainActivityValue") get() = findMainActivity()

    val availableHeight: Int
        @JvmName("availableHeightValue") get() = getAvailableHeight()

    val contentHeight: Int
        @JvmName("contentHeightValue") get() = getContentHeight()

    /** Height of the home banner: the screen height left below the toolbar. */
    fun getBannerHeight(): Int = getAvailableHeight() - StatusBarUtils.getActionBarSize()

    fun findMainActivity(): MainActivity? {
        for (activity in StatusBarUtils.getActivities()) {
            if (activity is MainActivity) {
                return activity
            }
        }
        return null
    }

    /**
     * Cached after the first call; -1 marks "not computed" and is reset in onConfigurationChanged
     * when StatusBarUtils.getTopActivity() is null.
     */
    fun getAvailableHeight(): Int {
        if (cachedHeight == -1) {
            val activity = StatusBarUtils.getTopActivity()
            // Subtracts the status bar height and, on API 23 when isNavBarConfigShown holds or
            // whenever isNavBarVisible holds, the navigation bar height from the real screen height.
            cachedHeight = StatusBarUtils.getRealScreenHeight() - StatusBarUtils.getStatusBarHeight() - if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M && StatusBarUtils.isNavBarConfigShown(activity)) || StatusBarUtils.isNavBarVisible(activity)) StatusBarUtils.getNavBarHeight() else 0
        }
        return cachedHeight
    }

    fun getContentHeight(): Int {
        return StatusBarUtils.getRealScreenHeight() + (StatusBarUtils.getNavBarHeight().takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && StatusBarUtils.hasNavBar() } ?: 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (StatusBarUtils.isMainProcess()) {
            if (StatusBarUtils.getTopActivity() != null) {
                // A nonzero navBarHeight takes precedence over the getNavBarHeight() estimate used in
                // getAvailableHeight.
                cachedHeight = StatusBarUtils.getRealScreenHeight() - StatusBarUtils.getStatusBarHeight() - if (navBarHeight != 0) {
                    navBarHeight
                } else {
                    val activity = StatusBarUtils.getTopActivity()
                    (if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M && StatusBarUtils.isNavBarConfigShown(activity)) || StatusBarUtils.isNavBarVisible(activity)) StatusBarUtils.getNavBarHeight() else 0)
                }
            } else {
                cachedHeight = -1
            }
        }
    }

    /**
     * Starts at 0, which means unknown and falls back to the getNavBarHeight() rule.
     */
    @JvmField
    var navBarHeight = 0

    override fun onCreate() {
        super.onCreate()

        // Must be set first; proxy, the font code and other classes read App.instance.
        instance = this

        LogUtils.getConfig().setLogSwitch(false)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        com.blankj.utilcode.util.Utils.init(this)
        // FirebaseInitProvider does this before onCreate where the library manifests are merged in;
        // a second call hands back the same app.
        com.google.firebase.FirebaseApp.initializeApp(this)
        StatusBarUtils.application = this
        MyanmarUtil.getInstance().init(instance)
        applyFont()
        CaocConfig.Builder.create().apply {
            backgroundMode(0)
            enabled(true)
            showErrorDetails(false)
            showRestartButton(false)
            restartActivity(MainActivity::class.java)
            errorActivity(ErrorActivity::class.java)
            apply()
        }

        FileDownloader.setupOnApplicationOnCreate(this).also {
            it.connectionCreator(com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration().also { builer ->
                builer.connectTimeout(15 * 1000)
                builer.readTimeout(15 * 1000)
            }))
            it.database(NoDatabaseImpl.createMaker())
        }
        FileDownloader.getImpl().addServiceConnectListener(ThreadLimitListener())

        FileDownloader.setup(this)

        app.util.AppUtils.registerAppStatusChangedListener(AppStatusListener())

        // setOnApplyWindowInsetsListener needs API 20 (KITKAT_WATCH), so older devices get no
        // insets listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activity.window?.decorView?.setOnApplyWindowInsetsListener(WindowInsetsListener(activity, this@App))
                }
            })
        }
        // Runs last, after StatusBarUtils.application and the preference helpers it relies on are
        // initialised.
        migrateLegacyChatPrefs()
    }

    class AppStatusListener : app.util.AppStatusListener {
        override fun onForeground(activity: Activity?) {
            MediaCacheManager.onAppStatusChanged()
        }

        override fun onBackground(activity: Activity?) {
        }
    }

    class ThreadLimitListener : FileDownloadConnectListener() {

        // Limits downloads to two network threads unless tasks are still running
        override fun connected() {
            val downloader = FileDownloader.getImpl()
            // The thread count can only change while no task is running; otherwise a warning is
            // logged and the limit stays as it is (FileDownloader's own check and warning:
            // "Can't change the max network thread count, because there are actively executing tasks in FileDownloader, please try again after all actively executing tasks are completed or invoking FileDownloader#pauseAll directly.")
            downloader.setMaxNetworkThreadCount(2)
        }

        override fun disconnected() {}
    }
}
