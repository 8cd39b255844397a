/*
 * Click listener for the user-data row. It flips the sc_user_data switch and passes the new state
 * to userDataPref.b under delegatedProperties[1]. It then sets Firebase Analytics collection from
 * the switch in every build type.
 */
package app.more;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.App;
import org.ElvaNor.CAGExhibition.more.PrivacyFragment;

public final class PrivacyUserDataSwitchListener implements android.view.View.OnClickListener {
   public final PrivacyFragment fragment;

   public void onClick(View v){
      PrivacyFragment fragment = this.fragment;
      View view1 = fragment.getView();
      SwitchCompat compat = (SwitchCompat) (view1 == null ? null : view1.findViewById(R.id.sc_user_data));
      View view2 = fragment.getView();
      // After this inversion each later isChecked call returns the new state, so checked and
      // enabled hold the same value.
      compat.setChecked(!((SwitchCompat) (view2 == null ? null : view2.findViewById(R.id.sc_user_data))).isChecked());
      View view3 = fragment.getView();
      boolean checked = ((SwitchCompat) (view3 == null ? null : view3.findViewById(R.id.sc_user_data))).isChecked();
      fragment.userDataPref.b(PrivacyFragment.delegatedProperties[1], checked);
      // Unlike the crash switch, this step is not limited to release builds, and getInstance is
      // given the App instance rather than the fragment's context.
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(App.getInstance());
      View view4 = fragment.getView();
      boolean enabled = ((SwitchCompat) (view4 != null ? view4.findViewById(R.id.sc_user_data) : null)).isChecked();
      // hand the analytics collection setting to the measurement executor
      FirebaseAnalytics measurement = analytics;
      Boolean enabledValue = enabled;
      measurement.setAnalyticsCollectionEnabled(enabledValue);
   }

   public PrivacyUserDataSwitchListener(PrivacyFragment fragment) {
      this.fragment = fragment;
   }
}
