/*
 * Centers the chat container by giving it equal left and right margins, so its width is the screen
 * width minus 96dp, but never more than 750dp.
 */
package app.chat.container

import com.blankj.utilcode.util.SizeUtils
import app.util.setHorizontalMargin
import app.view.spacing.ViewAdjuster
import com.blankj.utilcode.util.ScreenUtils
import org.lorsavan.livechat.OtherChatContainer

class ChatContainerAdjuster(private val container: OtherChatContainer): ViewAdjuster(container) {
    override fun apply() {
        val screenWidth = ScreenUtils.getScreenWidth()
        var targetWidth = screenWidth - SizeUtils.dp2px(96f)
        val maxWidth = SizeUtils.dp2px(750f)
        // Example: at a density of 2, a 1200px screen gives 1008px, which is capped to 1500px? No:
        // 1008 stays, so each margin is 96px; a 2000px screen is capped to 1500px, giving margins
        // of 250px.
        if (targetWidth > maxWidth) {
            targetWidth = maxWidth
        }
        container.setHorizontalMargin((screenWidth - targetWidth) / 2)
    }


}
