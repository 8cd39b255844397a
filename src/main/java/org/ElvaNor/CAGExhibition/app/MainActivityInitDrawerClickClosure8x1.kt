package org.ElvaNor.CAGExhibition.app

import chat.home.ChatState
import org.ElvaNor.CAGExhibition.livechat.ChatActivity

object MainActivityInitDrawerClickClosure8x1 : () -> Unit {
    override fun invoke() {
        if (ChatState.isChatPlatform()) {
            i.d.a.c.a.D(ChatActivity::class.java)
        } else {
            val url = ChatState.chatModelLiveData.d()?.home?.url
            val appId = ChatState.chatModelLiveData.d()?.home?.platform
            m.g.f.a.z0(url, appId)
        }
    }
}
