package app.reader.article;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Objects;

import kotlin.Pair;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.article.AudioArticleDetailActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;
import org.ElvaNor.CAGExhibition.model.SongPlaylist;

/**
 * Play button on an audio article: starts this article's playlist, or pauses or resumes it.
 */
public final class PlayToggleClickListener implements View.OnClickListener {
	public final AudioArticleDetailActivity activity;

	public PlayToggleClickListener(AudioArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AudioArticleDetailActivity detailActivity = this.activity;
		// Not selected means playback is about to start; that needs a network connection,
		// otherwise a message is shown.
		if (!(detailActivity.findViewById(R.id.iv_player_switch)).isSelected() && !NetworkUtils.isConnected()) {
			ToastUtils.showShort(StringUtils.getString(2131886133));
		} else {
			// Only a start is logged, not a pause. A missing title is logged as an empty string.
			if (!(detailActivity.findViewById(R.id.iv_player_switch)).isSelected()) {
				AnalyticsReporter instance = AnalyticsReporter.INSTANCE;
				String stringExtra = detailActivity.getIntent().getStringExtra("title");
				if (stringExtra == null) {
					stringExtra = "";
				}

				instance.trackEvent("有声读物播放", new Pair("名称", stringExtra));
			}

			if (detailActivity.playlist != null) {
				SongPlaylist playlist;
				// The playlist restarts from track 0 when nothing is queued or another playlist is
				// loaded. Otherwise the current playback pauses or resumes.
				if (PlayManager.INSTANCE.getTracks().isEmpty() || !Objects.equals(PlayManager.INSTANCE.getPlaylist(), detailActivity.playlist)) {
					playlist = detailActivity.playlist;
					PlayManager.INSTANCE.play(playlist, 0);
				} else {
					PlayManager.INSTANCE.resume();
				}
			}
		}

	}
}
