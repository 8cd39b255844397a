/*
 * Prepares the activity's lyric view in three steps: it turns the timeline off, calls i, then
 * calls k with PlayManager's getDuration value, 0 and true. Each step looks the view up again and
 * is skipped when the view is absent.
 */
package app.player;

import me.zhengken.lyricview.LrcView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class LrcInitRunnable implements Runnable {
	public final MusicPlayerActivity activity;

	public LrcInitRunnable(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MusicPlayerActivity playerActivity = this.activity;
		LrcView lrcView = (LrcView) playerActivity.findViewById(R.id.lrc_view);
		if (lrcView != null) {
			lrcView.setShowTimeline(false);
		}

		LrcView refreshView = (LrcView) playerActivity.findViewById(R.id.lrc_view);
		if (refreshView != null) {
			refreshView.i();
		}

		LrcView seekView = (LrcView) playerActivity.findViewById(R.id.lrc_view);
		if (seekView != null) {
			seekView.k(PlayManager.instance.getDuration(), 0L, true);
		}

	}
}
