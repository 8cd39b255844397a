/*
 * Click handler that leaves the splash screen: with a launch intent the splash activity starts the
 * main activity its own way, otherwise MainActivity is opened directly, and in both cases the
 * splash finishes.
 */
package app.handlers;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
  public final SplashActivity activity;

  @Override
  public final void onClick(View view) {
    SplashActivity splashActivity = this.activity;
    if (splashActivity.hasLaunchIntent()) {
      splashActivity.startMainActivity();
    } else {
      ActivityUtils.startActivity(MainActivity.class);
    }
    splashActivity.finish();
  }

  public SplashClickListener(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }
}
