/*
 * Runnable doing the same hand-off as the splash click: startMainActivity when a launch intent
 * exists, else a plain MainActivity start, then finishing the splash so back does not return to
 * it.
 */
package app.handlers;

import com.blankj.utilcode.util.ActivityUtils;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.SplashActivity;

public final class SplashDelayRunnable implements Runnable {
  public final SplashActivity activity;

  @Override
  public final void run() {
    SplashActivity splashActivity = this.activity;
    if (splashActivity.hasLaunchIntent()) {
      splashActivity.startMainActivity();
    } else {
      ActivityUtils.startActivity(MainActivity.class);
    }
    splashActivity.finish();
  }

  public SplashDelayRunnable(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }
}
