/*
 * View click listener that shows a ChatPrivacyFragment through the FragmentManager of the
 * PrivacyFragment it was built with.
 */
package app.more;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.ElvaNor.CAGExhibition.more.ChatPrivacyFragment;
import org.ElvaNor.CAGExhibition.more.PrivacyFragment;

public final class ChatPrivacyClickListener implements android.view.View.OnClickListener {
   public final PrivacyFragment fragment;

   public void onClick(View v){
      Fragment fragment = this.fragment;
      // A new ChatPrivacyFragment is created on every click; nothing is kept between clicks.
      new ChatPrivacyFragment().show(fragment.getFragmentManager());
   }

   public ChatPrivacyClickListener(PrivacyFragment fragment) {
      this.fragment = fragment;
   }
}
