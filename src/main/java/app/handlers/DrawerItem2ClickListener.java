/*
 * Handles a click on the second drawer item. It logs a fixed analytics event, then passes the
 * drawer layout and a new closure built around the activity to m.g.f.a.w.
 */
package app.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure2x1;

/**
 * Drawer item 2 (Language Switch) click listener
 */
public final class DrawerItem2ClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public DrawerItem2ClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AnalyticsReporter.instance.trackEvent("侧边栏切换语言");
        DrawerLayout drawer_layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawer_layout, "drawer_layout");
        // A new closure that holds the activity is made on every click, while items 1 and 3 reuse
        // a shared INSTANCE.
        m.g.f.a.w(drawer_layout, new MainActivityInitDrawerClickClosure2x1(activity));
    }
}
