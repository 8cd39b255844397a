/*
 * Opens the photo viewer on the tapped gallery image. Every entry in the bound list becomes one
 * PhotoBean, in list order, whose URL comes from the image name and the model's image base URL.
 * The viewer is started at the stored position.
 */
package app.more;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.ElvaNor.CAGExhibition.model.AboutUsModel;
import org.ElvaNor.CAGExhibition.model.PhotoBean;
import org.ElvaNor.CAGExhibition.more.AboutUsActivity;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;

public final class AboutGalleryClickListener implements View.OnClickListener {
    public final List galleryData;
    public final AboutUsActivity activity;
    public final int position;

    public AboutGalleryClickListener(List galleryData, AboutUsActivity activity, int position) {
        this.galleryData = galleryData;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Iterable galleryData = this.galleryData;
        AboutUsActivity activity = this.activity;
        int position = this.position;
        ArrayList<PhotoBean> photos = new ArrayList<>();
        // The list is raw, so every element must be an AboutImageBeanX; any other type throws
        // ClassCastException inside this loop.
        for (AboutUsModel.AboutImageBean.AboutImageBeanX image : (Iterable<AboutUsModel.AboutImageBean.AboutImageBeanX>) galleryData) {
            String name = image.getName();
            AboutUsModel model = activity.aboutUsModel;
            String imageBaseUrl = model.getImageBaseUrl();
            String imageUrl = m.g.f.a.g0(name, imageBaseUrl, true);
            photos.add(new PhotoBean(imageUrl, ""));
        }
        // The position indexes straight into photos, which lines up only because photos holds
        // exactly one entry per gallery item in the same order; e.g. tapping the third image
        // passes 2.
        PhotosActivity.launcher.start(activity, position, photos, "aboutUs", "\u5173\u4e8e\u6211\u4eec");
    }
}
