/*
 * Runnable that clears the stage activity's screen image. It marks the font popup's screen as not
 * shown, drops the bitmap from iv_screen and refreshes the equalizer animation.
 */
package app.stage.anim;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class ScreenClearTask implements Runnable {

    public final AbsStageActivity activity;

    public ScreenClearTask(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void run() {
        AbsStageActivity absStageActivity = this.activity;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        absStageActivity.getFontScalePopup().screenShown = false;
        ((ImageView) absStageActivity.findViewById(R.id.iv_screen)).setImageBitmap(null);
        // Called last, after both the flag and the image have been reset.
        absStageActivity.updateEqualizerAnimation();
    }
}
