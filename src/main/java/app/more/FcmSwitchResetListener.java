/*
 * Cancel listener that turns the SettingsFragment's sc_fcm switch back off when its dialog is
 * cancelled.
 */
package app.more;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.SettingsFragment;

public final class FcmSwitchResetListener implements android.content.DialogInterface.OnCancelListener {
   public final SettingsFragment fragment;

   public FcmSwitchResetListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   public void onCancel(DialogInterface dialog){
      SettingsFragment fragment = this.fragment;
      // uncheck the switch without triggering the fragment's listener
      View view = fragment.getView();
      ((SwitchCompat) (view == null ? null : view.findViewById(R.id.sc_fcm))).setOnCheckedChangeListener(null);
      View view1 = fragment.getView();
      ((SwitchCompat) (view1 == null ? null : view1.findViewById(R.id.sc_fcm))).setChecked(false);
      // The fragment is set back as the switch's listener only after setChecked(false), so later
      // user taps reach it again. Reattaching it earlier would make this reset call the fragment
      // as well, so the three steps must stay in this order.
      View view2 = fragment.getView();
      ((SwitchCompat) (view2 != null ? view2.findViewById(R.id.sc_fcm) : null)).setOnCheckedChangeListener(fragment);
   }
}
