/*
 * Popup dismiss listener that schedules ToolbarColorUpdater for the stage activity, so the toolbar
 * colors are restored after the popup closes.
 */
package app.stage.anim;

import android.os.Handler;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final AbsStageActivity activity;

    public PopupDismissListener(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void onDismiss() {
        AbsStageActivity absStageActivity = this.activity;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        // The updater runs 100 ms later, through a Handler tied to the thread that handles the
        // dismiss callback.
        new Handler().postDelayed(new ToolbarColorUpdater(absStageActivity), 100);
    }
}
