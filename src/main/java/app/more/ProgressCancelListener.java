/*
 * Cancel handler for a ProgressDialog shown over a LeaveMessageFragment: when the progress dialog
 * is cancelled, the fragment's btn_send button is passed to m.g.f.a.i with true, 0.0f and 2.
 */
package app.more;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import carbon.widget.Button;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final LeaveMessageFragment fragment;
    public final ProgressDialog dialog;
    @Override public final void onCancel(final DialogInterface dialogInterface) {
        final ProgressDialog dialog = this.dialog;
        final KProperty<Object>[] delegates = LeaveMessageFragment.delegates;
        // Only the stored dialog is null-checked; the DialogInterface argument is not used.
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        // requireView throws if the fragment has no view when the cancel arrives.
        final Button button = (Button)fragment.requireView().findViewById(R.id.btn_send);
        Intrinsics.checkNotNullExpressionValue(button, "btn_send");
        m.g.f.a.i(button, true, 0.0f, 2);
    }
    public ProgressCancelListener(LeaveMessageFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.dialog = progressDialog;
    }
}
