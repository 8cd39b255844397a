/*
 * Reacts to each new chat model. The top divider's visibility and top margin depend on how many
 * other chats the model holds, and the chat container is then rebound to the model.
 */
package app.video;

import android.view.View;

import androidx.lifecycle.Observer;

import app.util.ViewUtils;

import com.blankj.utilcode.util.SizeUtils;

import extension.chat.ChatBinder;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity;
import org.lorsavan.livechat.ChatModel;
import org.lorsavan.livechat.OtherChatContainer;

public final class ChatObserver implements Observer {
    public final VideoPlayerActivity activity;

    public ChatObserver(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        ChatModel chatModel = (ChatModel) obj;
        int i = VideoPlayerActivity.ZERO;
        // A null model, a null list, or a list with at most one entry shows the divider at the
        // base margin. Two or more entries hide it and lower the margin by 8 dp. Example at
        // density 3 with a 48 px base: 48 − 24 = 24 px.
        if (chatModel == null || chatModel.getOther() == null || chatModel.getOther().size() <= 1) {
            View view = videoPlayerActivity.findViewById(R.id.divider_top);
            ViewUtils.show(view);
            View view2 = videoPlayerActivity.findViewById(R.id.divider_top);
            ViewUtils.setTopMargin(view2, (int) videoPlayerActivity.getResources().getDimension(2131099923));
        } else {
            View view3 = videoPlayerActivity.findViewById(R.id.divider_top);
            ViewUtils.hide(view3, false);
            View view4 = videoPlayerActivity.findViewById(R.id.divider_top);
            ViewUtils.setTopMargin(view4, (int) (videoPlayerActivity.getResources().getDimension(2131099923) - SizeUtils.dp2px(8.0f)));
        }
        OtherChatContainer otherChatContainer = (OtherChatContainer) videoPlayerActivity.findViewById(R.id.ll_chat);
        // Runs on both branches, so the container is bound even when the model is null.
        ChatBinder.bindChat(otherChatContainer, chatModel);
    }
}
