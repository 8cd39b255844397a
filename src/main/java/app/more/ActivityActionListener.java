/*
 * Dialog button listener that forwards a click to AppRatingHelper.rate, passing the activity
 * captured at construction; the dialog and button id are ignored.
 */
package app.more;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityActionListener implements android.content.DialogInterface.OnClickListener {
   public final Activity activity;
   public final AppRatingHelper host;

   public ActivityActionListener(AppRatingHelper host, Activity activity) {
      this.host = host;
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int id){
      this.host.rate(this.activity);
   }
}
