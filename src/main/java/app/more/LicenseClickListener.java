/*
 * Shared stateless click handler, used through INSTANCE, that logs an analytics event through
 * AnalyticsReporter and then opens LicenseActivity with ActivityUtils; the event is sent before
 * the screen starts.
 */
package app.more;

import com.blankj.utilcode.util.ActivityUtils;
import android.view.View;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.more.AboutAppFragment;
import org.ElvaNor.CAGExhibition.more.LicenseActivity;

public final class LicenseClickListener implements View.OnClickListener {
    public static final LicenseClickListener INSTANCE = new LicenseClickListener();
    @Override public final void onClick(View view) {
        final int defaultCode = AboutAppFragment.DEFAULT_CODE;
        AnalyticsReporter.instance.trackEvent("关于app_开放原始码授权");
        ActivityUtils.startActivity(LicenseActivity.class);
    }
}
