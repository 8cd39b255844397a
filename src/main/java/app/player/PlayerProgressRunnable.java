/*
 * Self-rescheduling task that refreshes the player screen. It sets the seek bar in whole seconds,
 * the secondary progress from getPosition, the lyric view through k, and the elapsed-time text. It
 * reposts the activity's progressRunnable only while PlayManager is playing and the bar exists, so
 * it must be posted again to restart.
 */
package app.player;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import me.zhengken.lyricview.LrcView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class PlayerProgressRunnable implements Runnable {
	public final MusicPlayerActivity activity;

	public PlayerProgressRunnable(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MusicPlayerActivity playerActivity = this.activity;
		AppCompatSeekBar progressBar = (AppCompatSeekBar) playerActivity.findViewById(R.id.bar_player_progress);
		if (progressBar != null) {
			int progress = PlayManager.instance.getDuration();
			// While the user drags the bar, isTrackingTouch skips the primary progress so the
			// thumb is not pulled away.
			if (!playerActivity.isTrackingTouch) {
				progressBar.setProgress(progress / 1000);
			}

			progressBar.setSecondaryProgress(PlayManager.instance.getPosition());
			LrcView lrcView = (LrcView) playerActivity.findViewById(R.id.lrc_view);
			if (lrcView != null) {
				lrcView.k(progress, lrcView.q, false);
			}

			TextView timeView = (TextView) playerActivity.findViewById(R.id.tv_player_time_now);
			if (timeView != null) {
				timeView.setText(m.g.f.MediaFunctionsKt.P0(PlayManager.instance.getDuration() / 1000, true));
			}

			// Run again shortly after the next full second
			if (PlayManager.instance.isPlaying()) {
				// A value of 12300 ms gives 1500 - 300 = 1200, so the next run lands at 13500.
				progressBar.postDelayed(playerActivity.progressRunnable, (long) (1500 - progress % 1000));
			}
		}

	}
}
