/*
 * Click handler that dismisses the FullScreenFragment it was built with, whichever view triggers
 * the click.
 */
package app.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.base.FullScreenFragment;

public final class FragmentDismissClickListener implements View.OnClickListener {

	public final FullScreenFragment fragment;

	public FragmentDismissClickListener(FullScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.dismiss();
	}
}
