package org.lorsavan.livechat

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * A frame holding the WebView that runs the chat page in the background; ChatService adds it
 * beneath the main screen's content, so it is never seen.
 */
class ChatWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val webView: WebView = WebView(context)

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
