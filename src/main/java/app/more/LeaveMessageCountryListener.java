/*
 * Opens the country code picker from the leave-message form. It hides the keyboard, creates a
 * CountryCodeFragment whose selection callback is a closure over this LeaveMessageFragment, and
 * drives an f.l.a.a object built on the fragment's manager.
 */
package app.more;

import com.blankj.utilcode.util.KeyboardUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.ElvaNor.CAGExhibition.more.CountryCodeFragment;
import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment;
import org.ElvaNor.CAGExhibition.more.LeaveMessageFragmentInitViewClosure3x1x1;

public final class LeaveMessageCountryListener implements View.OnClickListener {
    public final LeaveMessageFragment fragment;

    public LeaveMessageCountryListener(LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LeaveMessageFragment fragment = this.fragment;
        KeyboardUtils.hideSoftInput(view);
        // getFragmentManager is null when the fragment is not attached; in that case only the
        // keyboard is hidden and no picker appears.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            f.l.a.a transaction = new f.l.a.a(fragmentManager);
            CountryCodeFragment countryCodeFragment = new CountryCodeFragment();
            // The picker reports the chosen country back through this closure, which
            // CountrySelectClickListener invokes before popping back.
            countryCodeFragment.onCountrySelected = new LeaveMessageFragmentInitViewClosure3x1x1(fragment);
            // op 2 puts the country picker over the content view, then it goes on the back stack
            transaction.g(android.R.id.content, countryCodeFragment, null, 2);
            transaction.c(null);
            transaction.d();
        }
    }
}
