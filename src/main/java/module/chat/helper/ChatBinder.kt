package module.chat.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import app.more.PrivacyPreferences
import org.ElvaNor.CAGExhibition.R

/**
 * The live chat helpers: opening a chat platform, loading platform icons and the consent prompt
 * before the chat page loads.
 */
object ChatBinder {

    /**
     * Opens a third-party chat platform's link in the platform's app, else in the browser.
     */
    @JvmStatic
    fun openChatUrl(url: String?, platform: String?) {
        if (url.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // the platform's own app takes the link when it is installed
            if (!platform.isNullOrEmpty() && AppUtils.isAppInstalled(platform)) intent.setPackage(platform)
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
}
