/*
 * Chat privacy screen. It records whether the "chat" preference was accepted when the fragment was
 * created. It observes the platform list through a PlatformListObserver tied to the view
 * lifecycle. When the view is destroyed, it tells ChatService if that setting changed.
 */
package org.ElvaNor.CAGExhibition.more

import android.os.Bundle
import org.ElvaNor.CAGExhibition.base.FullScreenFragment
import org.ElvaNor.CAGExhibition.livechat.ChatService
import app.more.PlatformListObserver
import app.more.PrivacyPreferences
import chat.home.ChatState

class ChatPrivacyFragment : FullScreenFragment() {
    /**
     * Set once at construction, so the comparison covers every view this fragment instance
     * creates, not just the latest one.
     */
    private val chatEnabledAtStart =
            PrivacyPreferences.isAccepted("chat")

    override fun getLayoutId(): Int =
        2131558519

    override fun getTitleResId(): Int =
        2131886339

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ChatState.platformsLiveData.observe(
                viewLifecycleOwner,
                PlatformListObserver(this)
        )
    }

    override fun onDestroyView() {
        // 聊天开关有变化时同步聊天服务
        if (chatEnabledAtStart !=
                PrivacyPreferences.isAccepted("chat")
        ) {
            // The values differ here, so the negated start value equals the current one. If chat
            // was off at start and on now, this calls setChatEnabled(true).
            ChatService.setChatEnabled(!chatEnabledAtStart)
        }
        super.onDestroyView()
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
