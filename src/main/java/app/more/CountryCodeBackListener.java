/*
 * Handles the country picker's back button in two guarded steps. It first hides the soft keyboard
 * for the host activity, then calls the activity's back handling, which removes the picker that
 * LeaveMessageCountryListener placed on the back stack. Both steps check getActivity for null, so
 * a detached fragment ignores the tap.
 */
package app.more;

import com.blankj.utilcode.util.KeyboardUtils;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import org.ElvaNor.CAGExhibition.more.CountryCodeFragment;

public final class CountryCodeBackListener implements View.OnClickListener {
    public final CountryCodeFragment fragment;

    public CountryCodeBackListener(CountryCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CountryCodeFragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            FragmentActivity hostActivity = fragment.getActivity();
            KeyboardUtils.hideSoftInput(hostActivity);
        }
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
