/*
 * Dialog button handler that sets the sc_fcm switch back to checked while the SettingsFragment is
 * detached as its checked-change listener. Detaching first keeps setChecked(true) from triggering
 * the fragment's own switch handling; the fragment is reattached at the end so later taps reach it
 * again.
 */
package app.more;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.SettingsFragment;

public final class FcmSwitchOnClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    @Override public final void onClick(DialogInterface dialogInterface, int n) {
        final SettingsFragment fragment = this.fragment;
        final int default_CODE = SettingsFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final View view = fragment.getView();
        Object findViewById;
        if (view == null) {
            findViewById = null;
        }
        else {
            findViewById = view.findViewById(R.id.sc_fcm);
        }
        ((SwitchCompat)findViewById).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        // Only the visible state changes here; unlike FcmSwitchDisableListener, setFcmEnabled is
        // not called, so whatever state the fragment already holds is kept.
        final View view2 = fragment.getView();
        Object findViewById2;
        if (view2 == null) {
            findViewById2 = null;
        }
        else {
            findViewById2 = view2.findViewById(R.id.sc_fcm);
        }
        ((SwitchCompat)findViewById2).setChecked(true);
        final View view3 = fragment.getView();
        Object findViewById3;
        if (view3 == null) {
            findViewById3 = null;
        }
        else {
            findViewById3 = view3.findViewById(R.id.sc_fcm);
        }
        ((SwitchCompat)findViewById3).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)fragment);
    }
    public FcmSwitchOnClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }
}
