package org.lorsavan.livechat

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The chat entries under a page (article, book, video): a row of platform icons, one per entry
 * of ChatModel.other.
 */
class OtherChatContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val platformView: PlatformView = PlatformView(context)

    init {
        orientation = VERTICAL
        addView(platformView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the model's other entries; a null model or one without entries hides the container.
     */
    fun setModel(model: ChatModel?, iconLoader: ((android.widget.ImageView, String) -> Unit)?,
                 onPlatformClick: ((ChatBean) -> Unit)?) {
        if (model == null || model.other.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        platformView.setImageViews(chat.home.PlatformAdapter(model, iconLoader, onPlatformClick))
    }
}
