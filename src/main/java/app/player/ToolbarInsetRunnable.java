package app.player;

import androidx.appcompat.widget.Toolbar;

import i.d.a.c.d0;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;

/**
 * Pushes the toolbar down by the value from i.d.a.c.a.n, only when i.d.a.c.a.w holds for the
 * activity.
 */
public final class ToolbarInsetRunnable implements Runnable {
	public final MusicPlayerActivity activity;

	public ToolbarInsetRunnable(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MusicPlayerActivity playerActivity = this.activity;
		if (i.d.a.c.a.w(playerActivity)) {
			Toolbar toolbar = (Toolbar) playerActivity.findViewById(R.id.toolbar);
			d0.l(toolbar, i.d.a.c.a.n());
		}

	}
}
