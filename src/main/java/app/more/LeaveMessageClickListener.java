/*
 * Dialog button handler that asks the LeaveMessageFragment to refreshData for any button index;
 * the dialog is neither inspected nor dismissed here.
 */
package app.more;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment;

public final class LeaveMessageClickListener implements DialogInterface.OnClickListener {
    public final LeaveMessageFragment fragment;
    @Override public final void onClick(DialogInterface dialogInterface, int n) {
        final LeaveMessageFragment fragment = this.fragment;
        final KProperty<Object>[] delegates = LeaveMessageFragment.delegates;
        // Fails with an exception before refreshData if the fragment reference is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshData();
    }
    public LeaveMessageClickListener(LeaveMessageFragment leaveMessageFragment) {
        fragment = leaveMessageFragment;
    }
}
