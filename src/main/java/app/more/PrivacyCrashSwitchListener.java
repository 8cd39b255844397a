/*
 * Click listener for the crash-reporting row. It flips the sc_crash switch and passes the new
 * state to crashReportingPref.b. In release builds it also sets Crashlytics collection from the
 * value crashReportingPref.a returns.
 */
package app.more;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.PreferencesDelegate;

import app.config.AppConfig;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.PrivacyFragment;

public final class PrivacyCrashSwitchListener implements android.view.View.OnClickListener {
   public final PrivacyFragment fragment;

   public void onClick(View v){
      PrivacyFragment fragment = this.fragment;
      View view1 = fragment.getView();
      SwitchCompat compat = (SwitchCompat) (view1 == null ? null : view1.findViewById(R.id.sc_crash));
      View view2 = fragment.getView();
      // Sets the switch to the opposite of its current state; checked is then read back from the
      // switch after the flip, so it holds the new state.
      compat.setChecked(!((SwitchCompat) (view2 == null ? null : view2.findViewById(R.id.sc_crash))).isChecked());
      View view3 = fragment.getView();
      boolean checked = ((SwitchCompat) (view3 != null ? view3.findViewById(R.id.sc_crash) : null)).isChecked();
      PreferencesDelegate crashPref = fragment.crashReportingPref;
      crashPref.b(PrivacyFragment.delegatedProperties[0], checked);
      // In non-release builds the value is only passed to the preference and Crashlytics
      // collection is left as it was.
      if (AppConfig.INSTANCE.isRelease()) {
         // apply the stored crash collection preference
         FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled((Boolean) fragment.crashReportingPref.a(PrivacyFragment.delegatedProperties[0]));
      }
   }

   public PrivacyCrashSwitchListener(PrivacyFragment fragment) {
      this.fragment = fragment;
   }
}
