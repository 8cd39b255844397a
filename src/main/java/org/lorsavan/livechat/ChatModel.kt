package org.lorsavan.livechat

/**
 * Chat entry of v2/AppStart: the drawer's chat item ([home]: live chat when its platform is
 * "chat", else a link to another platform) and the [other] platforms offered on reading pages.
 */
data class ChatModel(
    val home: ChatBean = ChatBean(),
    val other: List<ChatBean> = listOf()
)
