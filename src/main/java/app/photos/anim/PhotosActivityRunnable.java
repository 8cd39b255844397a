/*
 * Wraps the photos activity's limitInfoHeight so it can be run later, for instance when posted to
 * a view, and does nothing else.
 */
package app.photos.anim;

import kotlin.jvm.internal.Intrinsics;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;

public final class PhotosActivityRunnable implements Runnable {
    public final PhotosActivity activity;

    @Override
    public final void run() {
        PhotosActivity activity = this.activity;
        PhotosActivity.Launcher launcher = PhotosActivity.launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.limitInfoHeight();
    }

    public PhotosActivityRunnable(final PhotosActivity activity) {
        this.activity = activity;
    }
}
