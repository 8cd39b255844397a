/*
 * Handles a tap on one cell of the photo grid. It reports the cell's position to the fragment's
 * callback, then leaves the grid through the activity's back handling.
 */
package app.photos.anim;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.photos.PhotosGridFragment;

public final class GridItemClickListener implements View.OnClickListener {
    public final PhotosGridFragment fragment;
    public final ViewHolder holder;

    @Override
    public final void onClick(View v) {
        final PhotosGridFragment fragment = this.fragment;
        final ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // With no callback set, the tap does nothing at all, not even the back press.
        IndexListener callback = fragment.callback;
        if (callback != null) {
            // getLayoutPosition is the position from the latest layout pass, which matches the
            // cell the user saw when tapping.
            callback.onPageChanged(holder.getLayoutPosition());
            ComponentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity != null) {
                fragmentActivity.onBackPressed();
            }
        }
    }

    public GridItemClickListener(PhotosGridFragment fragment, ViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }
}
