/*
 * Shared stateless click handler, used through INSTANCE, that logs an analytics event and then
 * passes the result of m.g.f.a.R to m.g.f.a.A0.
 */
package app.more;

import android.view.View;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.more.AboutAppFragment;

public final class TermsClickListener implements View.OnClickListener {
    public static final TermsClickListener INSTANCE = new TermsClickListener();
    @Override public final void onClick(View view) {
        final int defaultCode = AboutAppFragment.DEFAULT_CODE;
        AnalyticsReporter.instance.trackEvent("关于app_使用条款");
        m.g.f.a.A0(m.g.f.a.R());
    }
}
