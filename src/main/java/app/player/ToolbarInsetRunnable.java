package app.player;

import androidx.appcompat.widget.Toolbar;

import app.util.ViewUtilsKt;

import com.blankj.utilcode.util.BarUtils;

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
		if (BarUtils.isStatusBarVisible(playerActivity)) {
			Toolbar toolbar = (Toolbar) playerActivity.findViewById(R.id.toolbar);
			ViewUtilsKt.setTopMargin(toolbar, BarUtils.getStatusBarHeight());
		}

	}
}
