/*
 * Maps screen classes to page titles and sends named analytics events. getPageTitle checks the
 * activity table, then the fragment table, then falls back to the class name. Each track helper
 * fixes an event name and its parameter pairs and passes them to trackEvent. trackEvent adds the
 * language code, packs the values into a Bundle and hands it to the App's analytics object.
 */
package app.analytics

import android.os.Bundle
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.ErrorActivity
import org.ElvaNor.CAGExhibition.app.MainActivity
import org.ElvaNor.CAGExhibition.app.SplashActivity
import org.ElvaNor.CAGExhibition.article.ArticleDetailActivity
import org.ElvaNor.CAGExhibition.article.AudioArticleDetailActivity
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity
import org.ElvaNor.CAGExhibition.book.BookFlatMenuActivity
import org.ElvaNor.CAGExhibition.book.BookGroupMenuActivity
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity
import org.ElvaNor.CAGExhibition.book.BookReadActivity
import org.ElvaNor.CAGExhibition.book.BookTocActivity
import org.ElvaNor.CAGExhibition.home.StageTocFragment
import org.ElvaNor.CAGExhibition.livechat.ChatActivity
import org.ElvaNor.CAGExhibition.more.AboutAppFragment
import org.ElvaNor.CAGExhibition.more.AboutUsActivity
import org.ElvaNor.CAGExhibition.more.ContactUsActivity
import org.ElvaNor.CAGExhibition.more.FeedbackActivity
import org.ElvaNor.CAGExhibition.more.LangFragment
import org.ElvaNor.CAGExhibition.more.LicenseActivity
import org.ElvaNor.CAGExhibition.more.MessageActivity
import org.ElvaNor.CAGExhibition.more.MessageDetailActivity
import org.ElvaNor.CAGExhibition.more.PrivacyFragment
import org.ElvaNor.CAGExhibition.more.SettingsFragment
import org.ElvaNor.CAGExhibition.more.ShareAppFragment
import org.ElvaNor.CAGExhibition.photos.PhotosActivity
import org.ElvaNor.CAGExhibition.stage.PersonDetailActivity
import org.ElvaNor.CAGExhibition.stage.StageActivity
import org.ElvaNor.CAGExhibition.stage.SubStageActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity

object AnalyticsReporter {
    /** The reporter itself, for callers that reach it as AnalyticsReporter.instance. */
    @JvmField
    val instance: AnalyticsReporter = this

    /**
     * Keys are exact classes and lookup is by map key, so a subclass of a listed activity gets no
     * title from here. Several classes share one title, such as the three book menu screens.
     */
    @JvmField
    val activityTitles = hashMapOf<Class<*>, String>(
            MainActivity::class.java to "主页",
            SplashActivity::class.java to "启动页",
            SubStageActivity::class.java to "阶段页",
            StageActivity::class.java to "阶段页",
            PhotosActivity::class.java to "阶段页",
            MusicPlayerActivity::class.java to "诗歌播放页",
            ArticleDetailActivity::class.java to "文章阅读页",
            AudioArticleDetailActivity::class.java to "文章阅读页",
            VideoPlayerActivity::class.java to "视频播放页",
            ChatActivity::class.java to "在线畅聊页",
            MessageActivity::class.java to "消息列表页",
            MessageDetailActivity::class.java to "消息详情页",
            ContactUsActivity::class.java to "联系我们页",
            AboutUsActivity::class.java to "关于我们页",
            FeedbackActivity::class.java to "意见反馈页",
            PersonDetailActivity::class.java to "人物详情页",
            BookGroupMenuActivity::class.java to "书籍目录页",
            BookFlatMenuActivity::class.java to "书籍目录页",
            BookTocActivity::class.java to "书籍目录页",
            BookReadActivity::class.java to "书籍阅读页",
            BookMenuIntroActivity::class.java to "书籍简介详情页",
            ErrorActivity::class.java to "android崩溃页",
            LicenseActivity::class.java to "开源协议页"
    )
    /**
     * Read only when a class is missing from activityTitles, so a class listed in both maps gets
     * its activity title.
     */
    @JvmField
    val fragmentTitles = hashMapOf<Class<*>, String>(
            AboutAppFragment::class.java to "关于app页",
            ShareAppFragment::class.java to "分享app页",
            StageTocFragment::class.java to "目录页",
            LangFragment::class.java to "语言选择页",
            SettingsFragment::class.java to "app设置页",
            PrivacyFragment::class.java to "隐私设置页"
    )

    /**
     * Never returns null. For example, MainActivity yields its mapped title, while an unlisted
     * class named FooActivity yields "FooActivity".
     */
    fun getPageTitle(cls: Class<*>): String {
        return activityTitles[cls] ?: fragmentTitles[cls] ?: cls.simpleName
    }

    fun trackHomeDirectoryClick(location: String) {
        trackEvent("首页目录点击", "位置" to location)
    }

    /**
     * Both values are Strings, so both reach the Bundle under their fixed keys.
     */
    fun trackPoetryPlay(poetryName: String, from: String) {
        trackEvent("诗歌播放", "名称" to poetryName, "位置" to from)
    }

    fun trackLiveChat(from: String, server: String) {
        trackEvent("在线畅聊", "位置" to from, "平台名称" to server)
    }

    fun trackBookRead(name: String) {
        trackEvent("书籍阅读", "章节名" to name)
    }

    /** An event without parameters (see [trackEvent]). */
    fun logEvent(name: String) = trackEvent(name)

    /**
     * The language code is put first, so a parameter with the same key overwrites it. A value
     * whose type is not Long, String, Int, Boolean or Float matches no branch and is left out of
     * the Bundle. For example, a Double 1.5 is never sent.
     */
    fun trackEvent(name: String, vararg params: Pair<String, Any>) {
        val bundle = Bundle().apply {
            putString("语言", LocaleUtil.getLanguageCode())
            params.forEach { (key, value) ->
                when (value) {
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                }
            }
        }
        // The event name is passed unchanged to the analytics object held by the App instance.
        App.getInstance().analytics.logEvent(name, bundle)
    }
}
