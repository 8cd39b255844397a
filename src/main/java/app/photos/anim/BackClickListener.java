/*
 * Routes a click through the activity's back handling, so the photo grid fragment can be closed
 * from a button.
 */
package app.photos.anim;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import org.ElvaNor.CAGExhibition.photos.PhotosGridFragment;

public final class BackClickListener implements View.OnClickListener {
    public final PhotosGridFragment fragment;

    @Override
    public final void onClick(View v) {
        final PhotosGridFragment fragment = this.fragment;
        int defaultPosition = PhotosGridFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, and the click is then ignored;
        // otherwise the back press can pop the back-stack entry that PhotosGridOpenListener added.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BackClickListener(PhotosGridFragment fragment) {
        this.fragment = fragment;
    }
}
