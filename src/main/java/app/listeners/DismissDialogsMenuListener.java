/*
 * Toolbar menu handler that dismisses each DialogFragment held by the support fragment manager of
 * the given fragment's activity, whichever menu item was chosen.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.ElvaNor.CAGExhibition.base.FullScreenFragment;

public final class DismissDialogsMenuListener implements Toolbar.OnMenuItemClickListener {

	public final FullScreenFragment fragment;

	public DismissDialogsMenuListener(FullScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// With no attached activity, nothing is dismissed.
		if (fragment.getActivity() == null)
			return false;
		List<Fragment> allFragments = fragment.getActivity().getSupportFragmentManager().getFragments();
		for (Fragment frag : allFragments) {
			if (frag instanceof DialogFragment)
				((DialogFragment) frag).dismiss();
		}
		// Returning false, here and in the early return, reports the menu click as not consumed.
		return false;
	}
}
