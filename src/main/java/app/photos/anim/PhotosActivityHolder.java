/*
 * Receives tap events from a PhotoViewAttacher for the photos activity; onViewTap ignores the view
 * and the tap coordinates, so a tap changes nothing.
 */
package app.photos.anim;

import org.ElvaNor.CAGExhibition.photos.PhotosActivity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class PhotosActivityHolder implements PhotoViewAttacher.OnViewTapListener {
    public final PhotosActivity activity;

    public PhotosActivityHolder(final PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
    }
}
