/*
 * Runnable that restores the stage toolbar's look from two values kept on the activity, resetting
 * the views FontMenuClickListener changes. A non-zero savedPosition becomes the tint for the
 * navigation, font, share and table-of-contents icons; a zero clears their tints.
 * lastShownPosition becomes the toolbar background, and the shadow shows only when that background
 * is white. PopupDismissListener posts it after a popup is dismissed.
 */
package app.stage.anim;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class ToolbarColorUpdater implements Runnable {

    public final AbsStageActivity activity;

    public ToolbarColorUpdater(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void run() {
        AbsStageActivity absStageActivity = this.activity;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        // While the font popup still reports showing, nothing is restored, so the white look stays
        // under the open popup.
        if (!absStageActivity.getFontScalePopup().isShowing()) {
            int toolbar = R.id.toolbar;
            // When the toolbar view cannot be found, every update below is skipped.
            if (((Toolbar) absStageActivity.findViewById(toolbar)) != null) {
                // Zero means there is no saved tint, so the icons go back to their own colors
                // instead of being filtered with a fully transparent color, which in SRC_IN mode
                // would hide them.
                if (absStageActivity.savedPosition != 0) {
                    Drawable navigationIcon = ((Toolbar) absStageActivity.findViewById(toolbar)).getNavigationIcon();
                    if (navigationIcon != null) {
                        Drawable mutate = navigationIcon.mutate();
                        if (mutate != null) {
                            mutate.setColorFilter(absStageActivity.savedPosition, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    ((ImageView) absStageActivity.findViewById(R.id.iv_font)).getDrawable().mutate().setColorFilter(absStageActivity.savedPosition, PorterDuff.Mode.SRC_IN);
                    ((ImageView) absStageActivity.findViewById(R.id.iv_share)).getDrawable().mutate().setColorFilter(absStageActivity.savedPosition, PorterDuff.Mode.SRC_IN);
                    ((ImageView) absStageActivity.findViewById(R.id.iv_toc)).getDrawable().mutate().setColorFilter(absStageActivity.savedPosition, PorterDuff.Mode.SRC_IN);
                } else {
                    // Clears the same four icons the tint branch covers, so both branches leave
                    // every icon in a known state.
                    Drawable navigationIcon2 = ((Toolbar) absStageActivity.findViewById(toolbar)).getNavigationIcon();
                    if (navigationIcon2 != null) {
                        Drawable mutate2 = navigationIcon2.mutate();
                        if (mutate2 != null) {
                            mutate2.clearColorFilter();
                        }
                    }
                    ((ImageView) absStageActivity.findViewById(R.id.iv_font)).getDrawable().mutate().clearColorFilter();
                    ((ImageView) absStageActivity.findViewById(R.id.iv_share)).getDrawable().mutate().clearColorFilter();
                    ((ImageView) absStageActivity.findViewById(R.id.iv_toc)).getDrawable().mutate().clearColorFilter();
                }
                ((Toolbar) absStageActivity.findViewById(toolbar)).setBackgroundColor(absStageActivity.lastShownPosition);
                View findViewById = absStageActivity.findViewById(R.id.toolbar_shadow);
                Intrinsics.checkNotNullExpressionValue(findViewById, "toolbar_shadow");
                // The shadow is only shown on a white toolbar.
                findViewById.setVisibility(absStageActivity.lastShownPosition == -1 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
