/*
 * Click handler that asks the main activity to reload its data through refreshData, keeping the
 * activity given at construction.
 */
package app.handlers;

import android.view.View;

import org.ElvaNor.CAGExhibition.app.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
  public final MainActivity activity;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    mainActivity.refreshData();
  }

  public MainActivityClickListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
