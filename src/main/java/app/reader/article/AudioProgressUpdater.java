/*
 * Self-rescheduling task for the audio article screen. It sets the seek bar in whole seconds, the
 * secondary progress from getPosition, and the elapsed time through formatPlayTime. It then
 * reposts the activity's progressUpdater, but only while playback continues and the bar exists.
 */
package app.reader.article;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.article.AudioArticleDetailActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class AudioProgressUpdater implements Runnable {
	public final AudioArticleDetailActivity activity;

	public AudioProgressUpdater(AudioArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AudioArticleDetailActivity detailActivity = this.activity;
		AppCompatSeekBar progressBar = (AppCompatSeekBar) detailActivity.findViewById(R.id.bar_player_progress);
		if (progressBar != null) {
			int progress = PlayManager.INSTANCE.getDuration();
			// Skipped while mManualUserSeeking is set, so a drag in progress is not overwritten.
			if (!detailActivity.mManualUserSeeking) {
				progressBar.setProgress(progress / 1000);
			}
			progressBar.setSecondaryProgress(PlayManager.INSTANCE.getPosition());
			TextView timeView = (TextView) detailActivity.findViewById(R.id.tv_player_time_now);
			if (timeView != null) {
				timeView.setText(ArticleDetailProviderKt.formatPlayTime(PlayManager.INSTANCE.getDuration() / 1000, true));
			}

			// Run again shortly after the next full second
			if (PlayManager.INSTANCE.isPlaying()) {
				// A value of 7800 ms gives 1500 - 800 = 700, so the next run lands at 8500.
				progressBar.postDelayed(detailActivity.progressUpdater, (long) (1500 - progress % 1000));
			}
		}

	}
}
