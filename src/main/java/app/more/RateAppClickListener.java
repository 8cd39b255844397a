/*
 * Shared stateless click handler, used through INSTANCE, that logs an analytics event and then
 * asks a fresh AppRatingHelper to open the app market from the top activity.
 */
package app.more;

import com.blankj.utilcode.util.ActivityUtils;
import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsReporter;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.more.AboutAppFragment;

public final class RateAppClickListener implements View.OnClickListener {
    public static final RateAppClickListener INSTANCE = new RateAppClickListener();
    @Override public final void onClick(View view) {
        final int defaultCode = AboutAppFragment.DEFAULT_CODE;
        AnalyticsReporter.instance.trackEvent("关于app_给我们评分");
        final AppRatingHelper appRatingHelper = new AppRatingHelper();
        // The top activity is used, not the clicked view's context; a null result fails the check
        // before openMarket runs.
        final Activity topActivity = ActivityUtils.getTopActivity();
        Intrinsics.checkNotNullExpressionValue(topActivity, "getTopActivity()");
        appRatingHelper.openMarket(topActivity);
    }
}
