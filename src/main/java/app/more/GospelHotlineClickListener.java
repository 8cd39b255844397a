/*
 * Click listener that moves the host screen's view_pager3 pager to its first page, but only when
 * the fragment is attached to a ContactUsActivity.
 */
package app.more;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager3.widget.ViewPager3;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.ContactUsActivity;
import org.ElvaNor.CAGExhibition.more.GospelHotlineFragment;

public final class GospelHotlineClickListener implements android.view.View.OnClickListener {
   public final GospelHotlineFragment fragment;

   public void onClick(View v) {
      Fragment fragment = this.fragment;
      // A detached fragment or any other host activity makes the click do nothing. A pager missing
      // from the layout is also ignored rather than causing an error.
      if (fragment.getActivity() != null && fragment.getActivity() instanceof ContactUsActivity) {
         Activity activity = fragment.getActivity();
         ViewPager3 pager;
         if (activity == null) {
            pager = null;
         } else {
            pager = (ViewPager3) activity.findViewById(R.id.view_pager3);
         }
         if (pager != null) {
            pager.setCurrentItem(0);
         }
      }
   }

   public GospelHotlineClickListener(GospelHotlineFragment fragment) {
      this.fragment = fragment;
   }
}
