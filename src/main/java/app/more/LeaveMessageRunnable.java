/*
 * Runnable that, when run, puts the LeaveMessageFragment into its loading state with
 * setLoading(true) and then calls onSendSuccess, in that order, so the success handling starts
 * with loading already set.
 */
package app.more;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment;

public final class LeaveMessageRunnable implements Runnable {
    public final LeaveMessageFragment fragment;
    @Override public final void run() {
        final LeaveMessageFragment fragment = this.fragment;
        final KProperty<Object>[] delegates = LeaveMessageFragment.delegates;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setLoading(true);
        fragment.onSendSuccess();
    }
    public LeaveMessageRunnable(LeaveMessageFragment leaveMessageFragment) {
        this.fragment = leaveMessageFragment;
    }
}
