/*
 * Replaces the lyric view's lines with the given track's entry list, calls g, stores c of
 * PlayManager's getDuration value in G and passes it to j. It then schedules LrcRefreshRunnable
 * 200 ms later, even when the view is missing, on a Handler bound to the calling thread's Looper.
 */
package app.player;

import android.os.Handler;

import java.util.List;

import me.zhengken.lyricview.LrcView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.LrcView.LrcEntry;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;
import org.ElvaNor.CAGExhibition.model.Track;

public final class LyricsLoadRunnable implements Runnable {
	public final MusicPlayerActivity activity;

	public final Track track;

	public LyricsLoadRunnable(MusicPlayerActivity activity, Track track) {
		this.activity = activity;
		this.track = track;
	}

	@Override
	public final void run() {
		MusicPlayerActivity playerActivity = this.activity;
		Track currentTrack = this.track;
		LrcView lrcView = (LrcView) playerActivity.findViewById(R.id.lrc_view);
		if (lrcView != null) {
			List<LrcEntry> lrcEntryList = currentTrack.getLrcEntryList();
			long time = PlayManager.instance.getDuration();
			// Replace the shown lyric lines with the track's lines
			lrcView.i_3.clear();
			// A null or empty entry list leaves the view with no lines rather than the previous
			// track's.
			if (lrcEntryList != null && !lrcEntryList.isEmpty()) {
				lrcView.i_3.addAll(lrcEntryList);
			}
			lrcView.g();
			lrcView.j(lrcView.G = lrcView.c(time), 0L);
		}

		(new Handler()).postDelayed(new LrcRefreshRunnable(playerActivity), 200L);
	}
}
