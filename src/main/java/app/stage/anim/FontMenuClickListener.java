/*
 * Click handler for the font icon that puts the stage toolbar into a light look and then opens the
 * font scale popup under that icon. Depending on the activity's isDefaultImageType, it either
 * tints the navigation, font, share and table-of-contents icons with one fixed color or clears
 * their tints. It then sets the toolbar white and shows its shadow. ToolbarColorUpdater later
 * resets these same views from values kept on the activity.
 */
package app.stage.anim;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class FontMenuClickListener implements View.OnClickListener {

    public final AbsStageActivity activity;

    public FontMenuClickListener(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void onClick(View view) {
        AbsStageActivity absStageActivity = this.activity;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        if (absStageActivity.isDefaultImageType()) {
            Drawable navigationIcon = ((Toolbar) absStageActivity.findViewById(R.id.toolbar)).getNavigationIcon();
            if (navigationIcon != null) {
                // mutate gives the drawable its own state, so the tint does not spread to other
                // views that share the same drawable resource.
                Drawable mutate = navigationIcon.mutate();
                if (mutate != null) {
                    mutate.setColorFilter(-14341837, PorterDuff.Mode.SRC_IN);
                }
            }
            ((ImageView) absStageActivity.findViewById(R.id.iv_font)).getDrawable().mutate().setColorFilter(-14341837, PorterDuff.Mode.SRC_IN);
            ((ImageView) absStageActivity.findViewById(R.id.iv_share)).getDrawable().mutate().setColorFilter(-14341837, PorterDuff.Mode.SRC_IN);
            ((ImageView) absStageActivity.findViewById(R.id.iv_toc)).getDrawable().mutate().setColorFilter(-14341837, PorterDuff.Mode.SRC_IN);
        } else {
            // For a non-default image type the tints are removed, so the icons show their own
            // colors on the white toolbar.
            Drawable navigationIcon2 = ((Toolbar) absStageActivity.findViewById(R.id.toolbar)).getNavigationIcon();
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
        ((Toolbar) absStageActivity.findViewById(R.id.toolbar)).setBackgroundColor(-1);
        View findViewById = absStageActivity.findViewById(R.id.toolbar_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById, "toolbar_shadow");
        // The shadow is shown because the toolbar is now white; ToolbarColorUpdater hides it again
        // for any other background.
        ViewUtils.show(findViewById);
        absStageActivity.getFontScalePopup().showAsDropDown((ImageView) absStageActivity.findViewById(R.id.iv_font));
    }
}
