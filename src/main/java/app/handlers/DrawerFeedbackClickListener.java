/*
 * Click handler for a drawer entry: it records a fixed analytics event, then passes the activity's
 * drawer layout and a closure object to a helper.
 */
package app.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure4x1;

public final class DrawerFeedbackClickListener implements View.OnClickListener {
  public final MainActivity activity;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    AnalyticsReporter.instance.trackEvent("侧边栏意见反馈");
    DrawerLayout drawerLayout = (DrawerLayout) mainActivity.findViewById(R.id.drawer_layout);
    // The closure is the shared INSTANCE, so it carries no reference to this activity.
    m.g.f.a.w(drawerLayout, MainActivityInitDrawerClickClosure4x1.INSTANCE);
  }

  public DrawerFeedbackClickListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
