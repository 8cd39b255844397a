/*
 * Closes the photos activity when the attached view is clicked.
 */
package app.photos.anim;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;

public final class ActivityFinishListener implements View.OnClickListener {
    public final PhotosActivity activity;

    @Override
    public final void onClick(View v) {
        PhotosActivity.Launcher launcher = PhotosActivity.launcher;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // finish() ends this activity only, and the activity beneath it in the task is shown
        // again.
        this.activity.finish();
    }

    public ActivityFinishListener(final PhotosActivity activity) {
        this.activity = activity;
    }
}
