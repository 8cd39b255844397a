/*
 * Forwards any click to the player activity's onBackPressed, so the on-screen back control behaves
 * like the system back key; the clicked view is ignored.
 */
package app.player;

import android.view.View;

import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;

public final class BackClickListener implements View.OnClickListener {
	public final MusicPlayerActivity activity;

	public BackClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MusicPlayerActivity playerActivity = this.activity;
		playerActivity.onBackPressed();
	}
}
