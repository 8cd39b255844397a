package app.more

import android.content.DialogInterface

/** Shared dialog button listeners. */
object DialogListeners {
    /** OK: closes the dialog. */
    @JvmField
    val okClick: DialogInterface.OnClickListener = DismissDialogListener.INSTANCE
}
