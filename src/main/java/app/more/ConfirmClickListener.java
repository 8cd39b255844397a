/*
 * Dialog button listener that only marks its AppRatingHelper as handled; the dialog and button id
 * are ignored.
 */
package app.more;

import android.content.DialogInterface;

public final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
   public final AppRatingHelper host;

   public ConfirmClickListener(AppRatingHelper host) {
      this.host = host;
   }

   public void onClick(DialogInterface dialog, int id){
      this.host.setHandled(true);
   }
}
