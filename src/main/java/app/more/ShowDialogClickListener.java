/*
 * Click handler on the SettingsFragment that builds a two-button dialog with
 * SystemAlertDialogBuild on the current top activity, sets its message and title, then creates and
 * shows it. Only the positive button gets work, through a ClearCacheClickListener bound to the
 * same fragment; the negative button is given no listener.
 */
package app.more;

import com.blankj.utilcode.util.ActivityUtils;
import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild;
import org.ElvaNor.CAGExhibition.more.SettingsFragment;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    @Override public final void onClick(final View view) {
        final SettingsFragment fragment = this.fragment;
        final int default_CODE = SettingsFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog is built on the top activity from ActivityUtils, not on the fragment's own
        // activity.
        final Activity activity = ActivityUtils.getTopActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "getTopActivity()");
        final SystemAlertDialogBuild systemAlertDialogBuild = new SystemAlertDialogBuild(activity);
        systemAlertDialogBuild.setMessage(2131886347);
        systemAlertDialogBuild.setTitle(2131886348);
        systemAlertDialogBuild.setPositiveButton(2131886123, new ClearCacheClickListener(fragment));
        systemAlertDialogBuild.setNegativeButton(2131886122, null);
        systemAlertDialogBuild.create().show();
    }
    public ShowDialogClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }
}
