/*
 * Click handler for the SettingsFragment that logs an analytics event and then shows a
 * PrivacyFragment using the settings fragment's FragmentManager.
 */
package app.more;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsReporter;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.more.PrivacyFragment;
import org.ElvaNor.CAGExhibition.more.SettingsFragment;

public final class PrivacyClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    @Override public final void onClick(final View view) {
        final Fragment fragment = this.fragment;
        final int default_CODE = SettingsFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AnalyticsReporter.instance.trackEvent("设置_隐私设置");
        // A new PrivacyFragment is created on each click; no instance is kept between clicks.
        new PrivacyFragment().showFragment(fragment.getFragmentManager());
    }
    public PrivacyClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }
}
