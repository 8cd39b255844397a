/*
 * Click handler that forwards each click to the activity's handleViewClick, ignoring which view
 * was clicked.
 */
package app.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.base.BaseActivity;

public final class BaseActivityClickListener implements View.OnClickListener {

	public final BaseActivity activity;

	public BaseActivityClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handleViewClick();
	}
}
