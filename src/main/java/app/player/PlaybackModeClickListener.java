/*
 * Stateless shared click handler, exposed as INSTANCE, that stops playback through PlayManager
 * whichever view was clicked.
 */
package app.player;

import android.view.View;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class PlaybackModeClickListener implements View.OnClickListener {
	public static final PlaybackModeClickListener INSTANCE = new PlaybackModeClickListener();

	@Override
	public final void onClick(View view) {
		PlayManager.instance.stop();
	}
}
