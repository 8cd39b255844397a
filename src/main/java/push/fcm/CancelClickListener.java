/*
 * Adapts a DialogInterface.OnCancelListener into a button click handler, so pressing a button runs
 * the same code as cancelling; a null listener makes clicks do nothing.
 */
package push.fcm;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnCancelListener cancelListener;
    @Override public final void onClick(DialogInterface dialogInterface, int n) {
        DialogInterface.OnCancelListener onCancelListener = cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
    public CancelClickListener(DialogInterface.OnCancelListener onCancelListener) {
        cancelListener = onCancelListener;
    }
}
