/*
 * Toggles the main screen's chat dot each time the chat callback completes.
 */
package app.handlers

import android.view.View

import carbon.widget.ImageView

import chat.home.ChatCallback
import chat.home.ChatState

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.MainActivity
import org.lorsavan.livechat.ChatConfig

class ChatDotUpdater(val activity: MainActivity) : ChatCallback {
    override fun onComplete() {
        // Visible only if the home platform is "chat" and chat is either closed or has unread
        // notifications; a null model or home hides it.
        activity.findViewById<ImageView>(R.id.iv_chat_dot).visibility =
            if (ChatState.chatModelLiveData.value?.home?.platform == "chat" && (
                        !ChatConfig.isOpened || ChatConfig.notifyCount > 0)) View.VISIBLE else View.GONE
    }
}
