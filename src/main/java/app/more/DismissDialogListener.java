/*
 * Shared stateless button listener that cancels the clicked dialog, which also runs any
 * OnCancelListener set on that dialog.
 */
package app.more;

import android.content.DialogInterface;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
   public final void onClick(DialogInterface dialog, int which){
      dialog.cancel();
   }

   public static final DismissDialogListener INSTANCE = new DismissDialogListener();
}
