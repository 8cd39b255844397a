/*
 * Handles a retry tap on a loading layout by showing the empty state at once and running the
 * layout's retry listener one second later.
 */
package app.view.animations;

import android.view.View;

import org.ElvaNor.CAGExhibition.view.LoadingLayout;

public final class RetryClickListener implements View.OnClickListener {

  public final LoadingLayout layout;

  public RetryClickListener(LoadingLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    LoadingLayout layout = this.layout;
    // Without a retry listener the tap does nothing.
    if (layout.retryClickListener != null) {
      layout.showEmpty();
      // 1000 ms delay; the runnable passes on the tapped view.
      layout.postDelayed(new LoadingRetryRunnable(layout, view), 1000);
    }
  }
}
