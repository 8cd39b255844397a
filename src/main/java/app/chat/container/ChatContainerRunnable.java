/*
 * Runnable that, when run, converts 48 dp to pixels for the current screen density and passes it
 * to ViewUtils.setHorizontalMargin for the stored OtherChatContainer.
 */
package app.chat.container;

import com.blankj.utilcode.util.SizeUtils;
import kotlin.jvm.internal.Intrinsics;

import org.lorsavan.livechat.OtherChatContainer;

public final class ChatContainerRunnable implements Runnable {
    public final OtherChatContainer container;
    @Override public final void run() {
        final OtherChatContainer otherChatContainer = this.container;
        // Fails with an exception if the container reference is null.
        Intrinsics.checkNotNullParameter(otherChatContainer, "$this_setAppChatModel");
        app.util.ViewUtils.setHorizontalMargin(otherChatContainer, SizeUtils.dp2px(48.0f));
    }
    public ChatContainerRunnable(OtherChatContainer otherChatContainer) {
        this.container = otherChatContainer;
    }
}
