/*
 * Holds the start-up payload: recommended apps, a chat model, messages, platform entries and a
 * status code.
 */
package org.ElvaNor.CAGExhibition.model

import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.PlatformBean

data class AppStartModel(
    val recommendApp:List<RecommendApp>,
    val online: ChatModel,
    val userMassage: List<Message>,
    val platform: List<PlatformBean>,
    val status: Int
)
