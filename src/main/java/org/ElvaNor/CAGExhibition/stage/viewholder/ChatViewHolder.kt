/*
 * A chat view holder that only keeps a ChatModel in a public field; its bind does nothing.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import android.view.View
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.lorsavan.livechat.ChatModel

class ChatViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {
    var chatModel: ChatModel? = null
    override fun bind(model: BaseTypeModel?) {
    }

}
