/*
 * Hosts the live chat page in a WebView and pauses the background ChatService while this screen is
 * open, re-enabling it on destroy. initView sets the chat flags, pads the WebView above the soft
 * keyboard and wires retry to initData. initData applies the app locale, creates the
 * ChatWebController once, maps its status strings to LoadingLayout states, then loads the chat,
 * after a consent prompt when one is needed. onDestroy blanks and destroys the WebView and
 * detaches the controller's timer and listener.
 */
package org.ElvaNor.CAGExhibition.livechat

import android.content.res.Configuration
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import app.util.hide
import module.chat.helper.ChatBinder
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import org.lorsavan.livechat.ChatConfig
import app.more.PrivacyPreferences
import app.more.UserSettings
import chat.home.ChatWebController

class ChatActivity : BaseActivity() {
    @JvmField var webPage: ChatWebController? = null

    override val layoutId: Int get() = R.layout.live_chat_activity

    override fun initView() {
        // ChatService.setChatServiceEnabled only starts the service when this flag is set, so the
        // re-enable in onDestroy depends on it.
        ChatConfig.isChatted = true
        // the chat has been opened: the home's dot no longer marks it as new
        ChatConfig.isOpened = true
        // The service runs its own ChatWebController; it is stopped while this screen shows the
        // chat and started again in onDestroy.
        ChatService.setChatServiceEnabled(false)
        ChatConfig.clearAll()

        // The WebView's bottom padding follows the reported keyboard height, so the page's input
        // stays above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            findViewById<WebView>(R.id.webview)?.setPadding(0, 0, 0, height)
        }

        // Retry reruns initData; the null check there keeps the existing controller, so only the
        // locale and load steps repeat.
        findViewById<LoadingLayout>(R.id.loading_layout).setRetryClickListener { initData() }
    }

    override fun initData() {
        val refreshLocaleEnv = LocaleUtil.getCurrentLocale()
        val resource = resources
        val config = resource.configuration
        // The copy is edited and passed to updateConfiguration, so the app's chosen locale applies
        // to this activity's resources before the page is built.
        val newConfig = Configuration(config)
        when {
            Build.VERSION.SDK_INT >= 17 -> {
                newConfig.setLocale(refreshLocaleEnv)
                resource.updateConfiguration(newConfig, resource.displayMetrics)
            }
            else -> {
                newConfig.locale = refreshLocaleEnv
                resource.updateConfiguration(newConfig, resource.displayMetrics)
            }
        }

        // Created once per activity, so retries do not stack controllers or listeners.
        if (webPage == null) {
            webPage = ChatWebController(findViewById(R.id.webview), "\u753b\u5c55", LocaleUtil.chatUrl, UserSettings.getClientId2())
            // Any status other than these four is ignored; "chat-ended" closes the screen 2000 ms
            // later.
            webPage!!.statusListener = { status, _ ->
                when (status) {
                    "loaded" -> {
                        findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                    }
                    "loading" -> {
                        findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
                    }
                    "chat-ended" -> {
                        findViewById<LoadingLayout>(R.id.loading_layout).postDelayed({ finish() }, 2000)
                    }
                    "no-wifi" -> {
                        findViewById<LoadingLayout>(R.id.loading_layout).showNoNetwork()
                    }
                }
            }
        }

        if (NetworkUtils.isConnected()) {
            // The consent prompt appears only when "chat" is not yet accepted and the locale is
            // supported; accepting loads the chat and declining closes the screen.
            if (!PrivacyPreferences.isAccepted("chat") && LocaleUtil.isSupported()) {
                findViewById<LoadingLayout>(R.id.loading_layout).hide(false)
                ChatBinder.startChatWithPrompt(this, {
                    findViewById<LoadingLayout>(R.id.loading_layout).hide(true)
                    webPage?.loadChat()
                }, { finish() })
            } else {
                webPage?.loadChat()
            }
        } else {
            findViewById<LoadingLayout>(R.id.loading_layout).showNoNetwork()
        }
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.webview)?.let {
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            it.destroy()
            (it.parent as ViewGroup).removeView(it)
        }
        webPage?.let {
            it.timer?.cancel()
            it.statusListener = null
        }
        webPage = null
        // This only restarts the service if the chat was used, consent allows it, the user is not
        // disabled and no instance is already running.
        ChatService.setChatServiceEnabled(true)
        super.onDestroy()
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
