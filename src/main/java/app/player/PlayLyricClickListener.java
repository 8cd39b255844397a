/*
 * Click handler for the lyrics control. Offline, it only shows a short toast from a string
 * resource. Online, it flips the ViewFlipper to the activity's lyricsPageIndex page, calls h on
 * the lyric view and asks the shared LyricLoader to load lyrics for PlayManager's current track.
 */
package app.player;

import android.view.View;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import me.zhengken.lyricview.LrcView;

import app.player.lyrics.LyricLoader;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class PlayLyricClickListener implements View.OnClickListener {
	public final MusicPlayerActivity activity;

	public PlayLyricClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MusicPlayerActivity playerActivity = this.activity;
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showShort(StringUtils.getString(2131886133));
		} else {
			((ViewFlipper) playerActivity.findViewById(R.id.view_flipper)).setDisplayedChild(playerActivity.lyricsPageIndex);
			((LrcView) playerActivity.findViewById(R.id.lrc_view)).h();
			// The track is read at click time, not when the listener was built.
			LyricLoader loader = LyricLoader.Holder.INSTANCE.getInstance();
			loader.loadLyrics(PlayManager.instance.getCurrentTrack());
		}

	}
}
