package app.player;

import com.blankj.utilcode.util.BarUtils;
import androidx.appcompat.widget.Toolbar;

import i.d.a.c.d0;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;

/**
 * Pushes the toolbar down by the status bar height, only when the activity's status bar is
 * visible.
 */
public final class ToolbarInsetRunnable implements Runnable {
	public final MusicPlayerActivity activity;

	public ToolbarInsetRunnable(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MusicPlayerActivity playerActivity = this.activity;
		if (BarUtils.isStatusBarVisible(playerActivity)) {
			Toolbar toolbar = (Toolbar) playerActivity.findViewById(R.id.toolbar);
			d0.l(toolbar, BarUtils.getStatusBarHeight());
		}

	}
}
