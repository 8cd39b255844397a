/*
 * Click handler bound to a FullScreenFragment, whose activity's support fragment manager supplies
 * the fragments to scan. Fragments that are not dialogs are left alone.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.ElvaNor.CAGExhibition.base.FullScreenFragment;

/**
 * Dismisses every DialogFragment currently attached to the fragment's activity.
 */
public final class DismissDialogsClickListener implements View.OnClickListener {

	public final FullScreenFragment fragment;

	public DismissDialogsClickListener(FullScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// getActivity returns null when the fragment is not attached, and in that case the click
		// is ignored.
		if (fragment.getActivity() == null)
			return;
		// Only fragments added directly to the activity's manager are scanned; fragments nested
		// inside them belong to child managers.
		List<Fragment> allFragments = fragment.getActivity().getSupportFragmentManager().getFragments();
		for (Fragment frag : allFragments)
			if (frag instanceof DialogFragment)
				((DialogFragment) frag).dismiss();
	}

}
