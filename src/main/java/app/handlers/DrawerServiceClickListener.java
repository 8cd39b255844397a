/*
 * Click handler for the drawer's chat entry: unless UserSettings reports it disabled, it reports a
 * live chat event tagged with the current chat platform, then passes the drawer layout and a
 * shared closure instance to a helper.
 */
package app.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.AnalyticsReporter;
import app.more.UserSettings;

import chat.home.ChatState;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure8x1;
import org.lorsavan.livechat.ChatBean;
import org.lorsavan.livechat.ChatModel;

public final class DrawerServiceClickListener implements View.OnClickListener {
  public final MainActivity activity;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    // When UserSettings reports disabled, the click does nothing: no tracking and no drawer call.
    if (!UserSettings.INSTANCE.isDisabled()) {
      AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
      ChatModel chatModel = ChatState.chatModelLiveData.getValue();
      ChatBean home;
      String platform;
      // A missing model, home or platform is reported as an empty string, so trackLiveChat never
      // gets null here.
      if (chatModel == null || (home = chatModel.getHome()) == null || (platform = home.getPlatform()) == null) {
        platform = "";
      }
      analyticsReporter.trackLiveChat("侧边栏", platform);
      DrawerLayout drawerLayout = (DrawerLayout) mainActivity.findViewById(R.id.drawer_layout);
      m.g.f.a.w(drawerLayout, MainActivityInitDrawerClickClosure8x1.INSTANCE);
    }
  }

  public DrawerServiceClickListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
