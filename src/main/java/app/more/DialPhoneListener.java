/*
 * Click listener that opens the phone dialer with a cleaned copy of its stored phone string filled
 * in.
 */
package app.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.text.Regex;

public final class DialPhoneListener implements android.view.View.OnClickListener {
   public final String phone;

   public void onClick(View v){
      String phone = this.phone;
      // keep only digits and '+'
      String number = new Regex("[^+0-9]").replace(phone, "");
      // For example "+1 (555) 010-2233" becomes "+15550102233". The DIAL action only fills in the
      // dialer and places no call.
      com.blankj.utilcode.util.Utils.getApp()
            .startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number)).addFlags(268435456));
   }

   public DialPhoneListener(String phone) {
      this.phone = phone;
   }
}
