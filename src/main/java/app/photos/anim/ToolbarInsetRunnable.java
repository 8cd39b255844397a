/*
 * Extends the photo toolbar under a visible status bar by giving it top padding equal to the
 * status bar height and a height of that plus 48dp.
 */
package app.photos.anim;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.internal.Intrinsics;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;

public final class ToolbarInsetRunnable implements Runnable {
    public final PhotosActivity activity;

    @Override
    public void run() {
        PhotosActivity activity = this.activity;
        PhotosActivity.Launcher launcher = PhotosActivity.launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (BarUtils.isStatusBarVisible(activity)) {
            // With a 72px status bar on a density-3 screen, the padding is 72px and the height is
            // 72 + 144 = 216px. When the bar is hidden, the toolbar is left as it is.
            int statusBarHeight = BarUtils.getStatusBarHeight();
            ((Toolbar)activity.findViewById(R.id.photo_toolbar)).setPadding(0, statusBarHeight, 0, 0);
            ((Toolbar)activity.findViewById(R.id.photo_toolbar)).getLayoutParams().height= statusBarHeight + SizeUtils.dp2px(48.0F);
        }
    }

    public ToolbarInsetRunnable(final PhotosActivity activity) {
        this.activity = activity;
    }
}
