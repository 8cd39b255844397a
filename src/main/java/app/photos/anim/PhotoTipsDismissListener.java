/*
 * Dismisses the photo tips overlay on click. It stores false through the photoTips preference
 * delegate, then fades the mask and the Lottie view to transparent, each with its own end
 * listener.
 */
package app.photos.anim;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.PreferencesDelegate;

import kotlin.jvm.internal.Intrinsics;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;

public final class PhotoTipsDismissListener implements View.OnClickListener {
    public final PhotosActivity activity;
    public final PreferencesDelegate photoTipsDelegate;

    @Override
    public final void onClick(View v) {
		final PhotosActivity activity = this.activity;
		final PreferencesDelegate preferenceDelegate = photoTipsDelegate;

		PhotosActivity.Launcher launcher = PhotosActivity.launcher;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullParameter(preferenceDelegate, "$photoTips$delegate");

		// propertyReferences[0] is the property the delegate is bound to. The value is written
		// before the animations start, so it is saved even if they are cut short.
		preferenceDelegate.setValue(activity, PhotosActivity.propertyReferences[0], false);
		// ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed.
		activity.findViewById(R.id.mask).animate().alpha(0.0F).setListener(new MaskHideListener(activity));
		((LottieAnimationView)activity.findViewById(R.id.lottie_view)).animate().alpha(0.0F).setListener(
				new LottieShowListener(activity));
    }

    public PhotoTipsDismissListener(final PhotosActivity activity, final PreferencesDelegate photoTipsDelegate) {
        this.activity = activity;
        this.photoTipsDelegate = photoTipsDelegate;
    }
}
