/*
 * Feeds the chat model's other list to a PlatformView, resolving the count, each bound image and
 * each click by position in that list.
 */
package chat.home

import android.widget.ImageView
import org.lorsavan.livechat.ChatBean
import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.PlatformView
import org.lorsavan.livechat.R

class PlatformAdapter(
    private val model: ChatModel,
    private val iconLoader: ((ImageView, String) -> Unit)?,
    private val onPlatformClick: ((platform: ChatBean) -> Unit)?
) : PlatformView.ImageAdapter {
    override fun onImageClick(imageView: ImageView, position: Int) {
        val chatBean = model.other[position]
        onPlatformClick?.invoke(chatBean)
    }

    override fun bindImage(view: ImageView, position: Int) {
        val chatBean = model.other[position]
        // Entries whose platform is "chat" use a bundled drawable; the others pass their icon
        // string to iconLoader, and nothing is drawn when it is null.
        if (chatBean.platform == "chat") {
            view.setImageResource(R.drawable.ic_live_chat_space)
        } else {
            iconLoader?.invoke(view, chatBean.icon)
        }
    }

    override fun getCount(): Int {
        return model.other.size
    }
}
