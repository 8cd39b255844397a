/*
 * When run, removes the line limit of an ellipsizing view by raising its maximum lines to
 * Integer.MAX_VALUE.
 */
package app.view.animations;

import org.ElvaNor.CAGExhibition.view.AutoEllipsizeView;

public final class MaxLinesRunnable implements Runnable {

  public final AutoEllipsizeView view;

  public MaxLinesRunnable(AutoEllipsizeView view) {
    this.view = view;
  }

  @Override public final void run() {
    view.setMaxLines(Integer.MAX_VALUE);
  }
}
