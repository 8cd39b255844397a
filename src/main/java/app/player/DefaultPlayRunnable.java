/*
 * Stateless task, shared through INSTANCE, that asks the shared LyricLoader to load lyrics for
 * whatever track PlayManager reports as current when it runs.
 */
package app.player;

import app.player.lyrics.LyricLoader;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;

public final class DefaultPlayRunnable implements Runnable {
	public static final DefaultPlayRunnable INSTANCE = new DefaultPlayRunnable();

	@Override
	public final void run() {
		LyricLoader loader = LyricLoader.Holder.INSTANCE.getInstance();
		loader.loadLyrics(PlayManager.instance.getCurrentTrack());
	}
}
