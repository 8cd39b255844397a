package app.photos.anim;

import org.ElvaNor.CAGExhibition.photos.PhotosActivity;

import u.a.a.a.d.h_2;

/**
 * Holds the activity for the h_2 callback and adds no behaviour of its own.
 */
public final class PhotosActivityHolder implements h_2 {
    public final PhotosActivity activity;

    public PhotosActivityHolder(final PhotosActivity activity) {
        this.activity = activity;
    }
}
