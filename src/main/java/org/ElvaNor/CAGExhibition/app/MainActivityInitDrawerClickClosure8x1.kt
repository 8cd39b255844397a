/*
 * Chat drawer action: opens the in-app chat activity when ChatState reports the chat platform.
 * Otherwise it passes the home url and platform from the current chat model onward.
 */
package org.ElvaNor.CAGExhibition.app

import chat.home.ChatState
import org.ElvaNor.CAGExhibition.livechat.ChatActivity

object MainActivityInitDrawerClickClosure8x1 : () -> Unit {
    override fun invoke() {
        if (ChatState.isChatPlatform()) {
            com.blankj.utilcode.util.ActivityUtils.startActivity(ChatActivity::class.java)
        } else {
            // Both values are null when the live data has no model or home yet.
            val url = ChatState.chatModelLiveData.value?.home?.url
            val appId = ChatState.chatModelLiveData.value?.home?.platform
            m.g.f.a.z0(url, appId)
        }
    }
}
