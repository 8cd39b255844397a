/*
 * Runs the same i-then-k calls as the setup task, without the timeline step, on the activity's
 * lyric view. LyricsLoadRunnable posts it 200 ms after it swaps in new lyric lines.
 */
package app.player;

import me.zhengken.lyricview.LrcView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class LrcRefreshRunnable implements Runnable {
	public final MusicPlayerActivity activity;

	public LrcRefreshRunnable(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MusicPlayerActivity playerActivity = this.activity;
		LrcView lrcView = (LrcView) playerActivity.findViewById(R.id.lrc_view);
		if (lrcView != null) {
			lrcView.i();
		}

		LrcView lrcViewAgain = (LrcView) playerActivity.findViewById(R.id.lrc_view);
		if (lrcViewAgain != null) {
			lrcViewAgain.k(PlayManager.instance.getDuration(), 0L, true);
		}

	}
}
