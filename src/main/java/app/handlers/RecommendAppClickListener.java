/*
 * Opens the recommended app tapped in the drawer list, or hands the item's url on when no launcher
 * activity is found, and closes the drawer in both cases. The item is taken from the adapter at
 * the holder's current layout position, and its name is sent with the analytics event.
 */
package app.handlers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.AnalyticsReporter;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityBindRecommendAppClosure;
import org.ElvaNor.CAGExhibition.model.RecommendApp;

/**
 * Click listener for recommend app items in drawer
 */
public final class RecommendAppClickListener implements View.OnClickListener {

    public final MainActivityBindRecommendAppClosure adapter;
    public final ViewHolder holder;
    public final MainActivity activity;

    public RecommendAppClickListener(MainActivityBindRecommendAppClosure adapter, ViewHolder holder, MainActivity activity) {
        this.adapter = adapter;
        this.holder = holder;
        this.activity = activity;
    }
    @Override
    final public void onClick(View view) {
        MainActivityBindRecommendAppClosure adapter = this.adapter;
        ViewHolder holder = this.holder;
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(activity, "this$1");
        RecommendApp item = (RecommendApp) adapter.getItem(holder.getLayoutPosition());
        AnalyticsReporter.instance.trackEvent("侧边栏推荐应用", new Pair<>("名称", item.getName()));
        String str = com.blankj.utilcode.util.ActivityUtils.getLauncherActivity(item.getAppId());
        // isEmpty covers both null and an empty string. In either case the item's url goes to
        // m.g.f.a.A0 instead of launching the app.
        if (TextUtils.isEmpty(str)) {
            m.g.f.a.A0(item.getUrl());
        } else {
            String appId = item.getAppId();
            Context context = com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null ? com.blankj.utilcode.util.ActivityUtils.getTopActivity() : com.blankj.utilcode.util.Utils.getApp();
            Intent intent = new Intent();
            // An explicit component made of package appId and the found activity class name
            // targets that app's launcher activity directly.
            intent.setComponent(new ComponentName(appId, str));
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
        }
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // 8388611 is Gravity.START, so the start-side drawer is closed after either branch.
        drawerLayout.closeDrawer(8388611);
    }
}
