/*
 * Sets the sc_fcm switch in the settings fragment back to checked when a dialog is cancelled.
 */
package app.more;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.SettingsFragment;

public final class SettingsCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsFragment settingsFragment;

    public SettingsCancelListener(final SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        boolean toBoolean = true;
        final SettingsFragment settingsFragment = this.settingsFragment;
        int defaultCode = SettingsFragment.DEFAULT_CODE;

        SwitchCompat sc = (SwitchCompat) settingsFragment.getView().findViewById(R.id.sc_fcm);
        // The fragment's change listener is detached around setChecked so that restoring the
        // switch does not run the fragment's own on-change handling, and it is then reattached.
        sc.setOnCheckedChangeListener(null);
        sc.setChecked(toBoolean);
        sc.setOnCheckedChangeListener(settingsFragment);

    }
}
