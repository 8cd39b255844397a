package app.chat.container

import app.view.spacing.ViewAdjuster
import org.lorsavan.livechat.OtherChatContainer

class ChatContainerAdjuster(private val container: OtherChatContainer): ViewAdjuster(container) {
    override fun apply() {
        val screenWidth = i.d.a.c.a.m()
        var targetWidth = screenWidth - f.w.b.N(96f)
        val maxWidth = f.w.b.N(750f)
        if (targetWidth > maxWidth) {
            targetWidth = maxWidth
        }
        i.d.a.c.d0.j(container, (screenWidth - targetWidth) / 2)
    }


}
