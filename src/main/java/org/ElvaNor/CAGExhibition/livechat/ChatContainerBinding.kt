package org.ElvaNor.CAGExhibition.livechat

import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.OtherChatContainer

/**
 * Fills a page's chat container from the model: platform icons load through ChatImageLoader and
 * a tap goes to ChatModelHandler.
 */
fun OtherChatContainer.setAppChatModel(model: ChatModel?) {
    setModel(model, ChatImageLoader, ChatModelHandler)
}
