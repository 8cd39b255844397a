package app.reader.article;

import android.view.View;

import androidx.lifecycle.Observer;

import app.util.ViewUtilsKt;
import com.blankj.utilcode.util.SizeUtils;
import extension.chat.ChatBinder;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.base.BaseActivity;
import org.lorsavan.livechat.ChatModel;
import org.lorsavan.livechat.OtherChatContainer;

/**
 * Observer for the live chat model: switches the top chat divider by how many other chats there
 * are, then passes the model on to the chat container.
 */
public final class ChatDividerObserver implements Observer<Object> {
    public final BaseActivity activity;

    public ChatDividerObserver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        ChatModel chatModel = (ChatModel) obj;
        // A null model, a null list or a list of at most one entry all take this branch, so a
        // single other chat is laid out like none.
        if (chatModel == null || chatModel.getOther() == null || chatModel.getOther().size() <= 1) {
            ViewUtilsKt.show((View) baseActivity.findViewById(R.id.divider_chat_top));
            ViewUtilsKt.setTopMargin((View) baseActivity.findViewById(R.id.divider_chat_top), (int) baseActivity.getResources().getDimension(2131099923));
        } else {
            ViewUtilsKt.hide((View) baseActivity.findViewById(R.id.divider_chat_top), false);
            // With two or more other chats the offset is the same dimension less 8 converted by
            // f.w.b.N.
            ViewUtilsKt.setTopMargin((View) baseActivity.findViewById(R.id.divider_chat_top), (int) (baseActivity.getResources().getDimension(2131099923) - SizeUtils.dp2px(8.0f)));
        }
        OtherChatContainer otherChatContainer = (OtherChatContainer) baseActivity.findViewById(R.id.ll_chat);
        ChatBinder.bindChat(otherChatContainer, chatModel);
    }
}
