/*
 * Handles a click on the third drawer item. It logs a fixed analytics event, then hands the
 * activity's drawer layout and a shared closure to m.g.f.a.w.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure3x1;

/**
 * Drawer item 3 (About Us) click listener
 */
public final class DrawerItem3ClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public DrawerItem3ClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Logged before the drawer lookup, so the event is recorded even if drawer_layout is
        // missing and the null check throws.
        AnalyticsReporter.instance.trackEvent("侧边栏关于我们");
        DrawerLayout drawer_layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawer_layout, "drawer_layout");
        // Uses the shared INSTANCE closure, which is given no reference to the activity.
        m.g.f.a.w(drawer_layout, MainActivityInitDrawerClickClosure3x1.INSTANCE);
    }
}
