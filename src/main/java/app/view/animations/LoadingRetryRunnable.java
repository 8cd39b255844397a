/*
 * Runs a deferred retry by calling the layout's retry listener with the view that was clicked;
 * RetryClickListener posts it.
 */
package app.view.animations;

import android.view.View;

import org.ElvaNor.CAGExhibition.view.LoadingLayout;

public final class LoadingRetryRunnable implements Runnable {

  public final LoadingLayout layout;
  public final View view;

  public LoadingRetryRunnable(LoadingLayout layout, View view) {
    this.layout = layout;
    this.view = view;
  }

  @Override public final void run() {
    layout.retryClickListener.onClick(view);
  }
}
