package chat.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ThreadUtils
import org.lorsavan.livechat.ChatConfig

class ChatWebController(
    var webView: WebView,
    var appName: String,
    var channelUrl: String,
    var clientId: String
) {
    /**
     * Holds the pending injection timer so a later page finish can cancel it before it fires
     * against a replaced page.
     */
    var timer: CountDownTimer? = null
    /**
     * Gets a status name; every call in this class passes null as the content argument.
     */
    @JvmField var statusListener: ((String, content: String?) -> Unit)? = null

    /**
     * The settings are applied before loadUrl so the first page already runs with JavaScript, DOM
     * storage and database storage.
     */
    fun loadChat() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }
        webView.webViewClient = ChatWebViewClient(this)
        webView.loadUrl(channelUrl)
        statusListener?.invoke("loading", null)
    }

    class ChatWebViewClient(private val controller: ChatWebController) :
        WebViewClient() {

        fun handleUrl(url: String, view: WebView) {
            when {
                // Incoming agent messages are handled only once ChatConfig.isChatted2 is true;
                // otherwise the URL is consumed and dropped.
                url.startsWith("chat://") -> if (ChatConfig.isChatted2) {
                    val message = Uri.decode(url.replace("chat://", ""))
                    // The stored message is embedded in the next injected script, so the same
                    // agent message is not reported twice.
                    ChatConfig.lastMessage = message
                    ThreadUtils.runOnUiThread(ChatMessageRunnable(controller, message))
                }

                url.startsWith("chat-messagesent://") -> {
                    // A sent message marks the user as having chatted unless isChatted2 is already
                    // set.
                    if (!ChatConfig.isChatted2) {
                        ChatConfig.chatted = true
                    }
                    ThreadUtils.runOnUiThread(ChatSendRunnable(controller))
                }

                else -> {
                    try {
                        // With component and selector cleared, only the URI and the browsable
                        // category choose the target activity; a missing handler or any other
                        // failure is swallowed.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view.context.startActivity(intent)
                    } catch (e: Exception) {

                    }
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            controller.statusListener?.invoke("loaded", null)
            // Each finished page cancels any pending injection timer and starts a new one.
            controller.timer?.cancel()
            controller.timer = ScriptInjectTimer(controller, view).start()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Stays false when the connectivity service or active network is unavailable, which
            // leads to the "no-wifi" report.
            var isConnected = false
            (controller.webView?.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.run {
                isConnected = this.activeNetworkInfo?.isConnected == true
            }
            if (isConnected) {
                // When online the channel is reloaded only for a main-frame error.
                if (request?.isForMainFrame == true) controller.webView.loadUrl(controller.channelUrl)
            } else {
                controller.statusListener?.invoke("no-wifi", null)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            handleUrl(url, view)
            // Returning true keeps every navigation out of this WebView, so even ordinary http
            // links open externally.
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest?
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A null request becomes an empty string, which falls through to the external-view
                // branch, where any failure is swallowed.
                handleUrl(request?.url?.toString() ?: "", view)
                return true
            } else {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        companion object {
            const val DEFAULT_LOAD_FLAG = 0
        }

        /**
         * Waits 3000 ms before injecting the script; the 1000 ms ticks are ignored.
         */
        class ScriptInjectTimer(
            private val controller: ChatWebController,
            private val view: WebView,
        ) : CountDownTimer(3000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // the stored message is placed inside a single-quoted JS string literal
                val lastMessage = ChatConfig.lastMessage.replace("\\", "\\\\").replace("'", "\\'")
                val script =
                    """
                           var sc = document.createElement("script");
                           sc.type = "text/javascript";
                           sc.src = "https://assets.example/cdn/tawk/1.0/tawk.min.js";
                           document.getElementsByTagName('head')[0].appendChild(sc);
                           Tawk_API.setAttributes({'source':'${controller.appName}', 'clientId':'${controller.clientId}'});
                            var T;
                            var N = 0;
                            function cycleGetLastMsg() {
                              T = setTimeout(function () {
                                if (typeof getLastAgentMessage === "function") {
                                  if (T) {
                                    clearTimeout(T)
                                  }
                                  var msg = getLastAgentMessage();
                                  var lastMsg = '${lastMessage}';
                                  if (lastMsg != '' && msg != lastMsg) {
                                    window.location = 'chat://' + encodeURIComponent(msg);
                                  }
                                } else {
                                  if (T) {
                                    clearTimeout(T)
                                  }
                                  if (N < 20) cycleGetLastMsg(); 
                                  N++
                                }
                              }, 1000)
                            }
                            cycleGetLastMsg();
                        """.trimIndent()
                view.evaluateJavascript(script, null)
            }
        }
    }
}
