package extension.chat

import org.ElvaNor.CAGExhibition.livechat.setAppChatModel
import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.OtherChatContainer

/** Binds the live-chat model to a page's chat strip (video, article, book screens). */
object ChatBinder {
    @JvmStatic
    fun bindChat(container: OtherChatContainer, model: ChatModel?) = container.setAppChatModel(model)
}
