/*
 * Keeps the main screen's chat entry in step with chat model updates: whether the dot image shows
 * is decided from the model currently held in ChatState's LiveData and the shared ChatConfig,
 * while the icon and caption come from the model passed to onChanged.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import carbon.widget.ImageView;

import chat.home.ChatState;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.lorsavan.livechat.ChatBean;
import org.lorsavan.livechat.ChatConfig;
import org.lorsavan.livechat.ChatModel;

public final class ChatDotUpdater2 implements Observer<ChatModel> {
  public final MainActivity activity;

  @Override
  public final void onChanged(ChatModel pendingChatModel) {
    MainActivity mainActivity = this.activity;
    View imageView = (ImageView) mainActivity.findViewById(R.id.iv_chat_dot);
    // The dot reads the LiveData value, not the argument; a null value, home or platform leaves
    // platform null, which hides the dot.
    ChatModel currentModel = ChatState.chatModelLiveData.getValue();
    String platform = null;
    if (currentModel != null) {
      ChatBean home = currentModel.getHome();
      if (home != null) {
        platform = home.getPlatform();
      }
    }
    // The dot shows for the "chat" platform while the chat is closed or has notifications
    boolean showDot;
    if (Intrinsics.areEqual(platform, "chat")) {
      ChatConfig config = ChatConfig.instance;
      showDot = !config.isOpened2() || config.getNotifyCount() > 0;
    } else {
      showDot = false;
    }
    imageView.setVisibility(showDot ? View.VISIBLE : View.GONE);
    // Only a home whose platform is not "chat" supplies its own icon and description; a null model
    // or home, or the "chat" platform, gets the fixed icon and string resources below.
    if (pendingChatModel != null && pendingChatModel.getHome() != null
        && !Intrinsics.areEqual(pendingChatModel.getHome().getPlatform(), "chat")) {
      android.widget.ImageView imageView2 = (android.widget.ImageView) mainActivity.findViewById(R.id.iv_chat);
      m.g.f.a.r0(imageView2, pendingChatModel.getHome().getIcon(), 2131165451);
      ((TextView) mainActivity.findViewById(R.id.tv_chat)).setText(pendingChatModel.getHome().getDescription());
      return;
    }
    ((android.widget.ImageView) mainActivity.findViewById(R.id.iv_chat)).setImageResource(2131165429);
    TextView textView = (TextView) mainActivity.findViewById(R.id.tv_chat);
    String string = mainActivity.getResources().getString(2131886202);
    textView.setText(string);
  }

  public ChatDotUpdater2(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
