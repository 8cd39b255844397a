package module.chat.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import app.more.PrivacyPreferences
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.livechat.ChatImageLoader
import org.ElvaNor.CAGExhibition.livechat.ChatModelHandler
import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.OtherChatContainer

/**
 * The live chat helpers: opening a chat platform, loading platform icons, the consent prompt
 * before the chat page loads, and filling a page's chat container.
 */
object ChatBinder {

    /**
     * Opens a third-party chat platform's link outside the app; a link no app can open is ignored.
     */
    @JvmStatic
    fun openChatUrl(url: String?, platform: String?) {
        if (url.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.getApp().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /**
     * Asks for consent to the chat's privacy terms. Accepting records the consent for "chat" and
     * runs onAccept; refusing runs onDecline. The prompt cannot be dismissed otherwise.
     */
    @JvmStatic
    fun startChatWithPrompt(activity: Activity, onAccept: () -> Unit, onDecline: (() -> Unit)?) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.chat_privacy_prompt_title)
            .setMessage(R.string.chat_privacy_prompt_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                PrivacyPreferences.setAccepted("chat", true)
                onAccept()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> onDecline?.invoke() }
            .show()
    }

    /**
     * Fills a page's chat container from the model; platform icons load through ChatImageLoader
     * and a tap goes to ChatModelHandler.
     */
    @JvmStatic
    fun bindChat(container: OtherChatContainer?, model: ChatModel?) {
        container?.setModel(model, ChatImageLoader, ChatModelHandler)
    }
}

/**
 * Runs a script in the page loaded in the WebView, ignoring its result.
 */
fun evaluateScript(webView: android.webkit.WebView, script: String) {
    webView.evaluateJavascript(script, null)
}
