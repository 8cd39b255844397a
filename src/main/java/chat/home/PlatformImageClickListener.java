/*
 * Forwards a click to the adapter's onImageClick with the image view and index fixed at
 * construction; the clicked view passed in is ignored.
 */
package chat.home;

import android.view.View;
import android.widget.ImageView;

import org.lorsavan.livechat.PlatformView;

public final class PlatformImageClickListener implements View.OnClickListener {

  public final PlatformView.ImageAdapter listener;
  public final ImageView image;
  public final int index;

  public PlatformImageClickListener(PlatformView.ImageAdapter listener, ImageView image, int index) {
    this.listener = listener;
    this.image = image;
    this.index = index;
  }

  @Override public final void onClick(View v) {
    listener.onImageClick(image, index);
  }
}
