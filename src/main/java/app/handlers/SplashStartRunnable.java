/*
 * Runnable that tells the splash activity to show its first-open view; it only forwards the call
 * to the activity given at construction.
 */
package app.handlers;

import org.ElvaNor.CAGExhibition.app.SplashActivity;

public final class SplashStartRunnable implements Runnable {
  public final SplashActivity activity;

  @Override
  public final void run() {
    SplashActivity splashActivity = this.activity;
    splashActivity.showFirstOpenView();
  }

  public SplashStartRunnable(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }
}
