/*
 * Shared stateless dialog click handler, used through INSTANCE, that cancels whichever dialog was
 * clicked for any button index, so that dialog's cancel listener runs.
 */
package app.more;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();
    @Override public final void onClick(final DialogInterface dialogInterface, final int n) {
        final KProperty<Object>[] delegates = LeaveMessageFragment.delegates;
        dialogInterface.cancel();
    }
}
