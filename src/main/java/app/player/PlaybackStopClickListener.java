package app.player;

import android.view.View;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

/**
 * Shared click handler that pauses or resumes playback.
 */
public final class PlaybackStopClickListener implements View.OnClickListener {
	public static final PlaybackStopClickListener INSTANCE = new PlaybackStopClickListener();

	@Override
	public final void onClick(View view) {
		PlayManager.instance.resume();
	}
}
