/*
 * Stateless shared click handler, exposed as INSTANCE, that skips to the next track through
 * PlayManager on any click.
 */
package app.player;

import android.view.View;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class PlaybackPauseClickListener implements View.OnClickListener {
	public static final PlaybackPauseClickListener INSTANCE = new PlaybackPauseClickListener();

	@Override
	public final void onClick(View view) {
		PlayManager.instance.playNext();
	}
}
