/*
 * Observer fed with chat data. It places the top chat divider according to how many other chats
 * the ChatModel holds, then passes the chat container and the model to Q0.
 */
package app.reader.article;

import androidx.lifecycle.Observer;
import com.blankj.utilcode.util.SizeUtils;
import android.view.View;

import i.d.a.c.d0;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.base.BaseActivity;
import org.lorsavan.livechat.ChatModel;
import org.lorsavan.livechat.OtherChatContainer;

public final class ChatDividerObserver implements Observer<Object> {
    public final BaseActivity activity;

    public ChatDividerObserver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        ChatModel chatModel = (ChatModel) obj;
        // A null model, a null other list, or a list with at most one entry all take this branch,
        // which applies d0.p and then d0.l with the full dimension cast to int.
        if (chatModel == null || chatModel.getOther() == null || chatModel.getOther().size() <= 1) {
            d0.p((View) baseActivity.findViewById(R.id.divider_chat_top));
            d0.l((View) baseActivity.findViewById(R.id.divider_chat_top), (int) baseActivity.getResources().getDimension(2131099923));
        } else {
            d0.a((View) baseActivity.findViewById(R.id.divider_chat_top), false);
            // With two or more other chats the offset is the same dimension less 8 converted by
            // SizeUtils.dp2px.
            d0.l((View) baseActivity.findViewById(R.id.divider_chat_top), (int) (baseActivity.getResources().getDimension(2131099923) - SizeUtils.dp2px(8.0f)));
        }
        // The container update runs after either branch, and chatModel can be null by this point.
        OtherChatContainer otherChatContainer = (OtherChatContainer) baseActivity.findViewById(R.id.ll_chat);
        m.g.f.a.Q0(otherChatContainer, chatModel);
    }
}
