/*
 * Forwards a click on a platform image to the adapter's onItemClick, passing the image view and
 * position captured at construction; the clicked view given to onClick is ignored.
 */
package app.view.animations;

import android.view.View;

import org.ElvaNor.CAGExhibition.view.FixCenterCrop;
import org.ElvaNor.CAGExhibition.view.PlatformView;

public final class PlatformItemClickListener implements View.OnClickListener {

  public final PlatformView.ImageAdapter listener;
  public final int index;
  public final FixCenterCrop image;

  public PlatformItemClickListener(PlatformView.ImageAdapter listener, FixCenterCrop image, int index) {
    this.listener = listener;
    this.image = image;
    this.index = index;
  }

  @Override public final void onClick(View v) {
    listener.onItemClick(image, index);
  }
}
