package org.lorsavan.livechat

/**
 * The server's chat setup: the entry shown on the home screen and the other entries shown as
 * platform icons under pages. Every field defaults, so an object missing fields still builds.
 */
data class ChatModel(
    val title: String = "",
    val other: List<ChatBean> = ArrayList(),
    val home: ChatBean = ChatBean()
)
