/*
 * Sets an image view to a matrix that scales its drawable to cover the whole view, cropping from
 * the top-left corner. With no drawable only the scale type changes. It reads the view's width and
 * height, which are zero before layout.
 */
package app.handlers;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

public final class ImageFitRunnable implements Runnable {
  public final ImageView imageView;

  @Override
  public final void run() {
    ImageView imageView = this.imageView;
    // ImageView only applies the matrix set below under the MATRIX scale type.
    imageView.setScaleType(ImageView.ScaleType.MATRIX);
    Matrix imageMatrix = imageView.getImageMatrix();
    if (imageView.getDrawable() != null) {
      float height;
      float intrinsicHeight;
      int intrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
      int heightTimesWidth = imageView.getHeight() * intrinsicWidth;
      int drawableHeight = imageView.getDrawable().getIntrinsicHeight();
      // The cross-multiplied aspect check picks the larger scale so the drawable covers the view:
      // for a 200x100 view over a 100x100 drawable, 10000 > 20000 is false, so the scale is
      // 200/100 = 2.
      if (heightTimesWidth > imageView.getWidth() * drawableHeight) {
        height = (float) imageView.getHeight();
        intrinsicHeight = (float) imageView.getDrawable().getIntrinsicHeight();
      } else {
        height = (float) imageView.getWidth();
        intrinsicHeight = (float) imageView.getDrawable().getIntrinsicWidth();
      }
      // intrinsicHeight now holds the scale factor; with scale 2 the source rect below is 100 wide
      // and 50 high, the drawable's top half.
      intrinsicHeight = height / intrinsicHeight;
      // Maps the top part of the drawable onto the whole view
      imageMatrix.setRectToRect(new RectF(0.0f, 0.0f, ((float) imageView.getWidth()) / intrinsicHeight, ((float) imageView.getDrawable().getIntrinsicHeight()) - (((float) imageView.getDrawable().getIntrinsicHeight()) - (((float) imageView.getHeight()) / intrinsicHeight))), new RectF(0.0f, 0.0f, (float) imageView.getWidth(), (float) imageView.getHeight()), Matrix.ScaleToFit.FILL);
      imageView.setImageMatrix(imageMatrix);
    }
  }

  public ImageFitRunnable(ImageView imageView) {
    this.imageView = imageView;
  }
}
