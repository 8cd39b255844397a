/*
 * Sends the tapped country to the fragment's onCountrySelected callback and then leaves the picker
 * through the host activity's back handling.
 */
package app.more;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function1;
import org.ElvaNor.CAGExhibition.model.Country;
import org.ElvaNor.CAGExhibition.more.CountryCodeFragment;

public final class CountrySelectClickListener implements View.OnClickListener {
    public final CountryCodeFragment fragment;
    public final Country item;

    public CountrySelectClickListener(CountryCodeFragment fragment, Country item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CountryCodeFragment fragment = this.fragment;
        Country item = this.item;
        // The callback is optional. With none set, the tap still closes the picker, but the chosen
        // country goes nowhere.
        Function1 onCountrySelected = fragment.onCountrySelected;
        if (onCountrySelected != null) {
            onCountrySelected.invoke(item);
        }
        // Back runs after the callback, so the receiver already holds the country when the picker
        // is removed; a detached fragment has no activity and skips this step.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
