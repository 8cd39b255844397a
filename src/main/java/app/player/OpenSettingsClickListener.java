/*
 * Dialog button handler that opens the system app-details settings screen for this app; the button
 * index is ignored.
 */
package app.player;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	public final MusicPlayerActivity activity;

	public OpenSettingsClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Activity playerActivity = this.activity;
		String packageName = playerActivity.getPackageName();
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		// The data URI has the form package:<name>, which selects this app's own details page.
		intent.setData(Uri.parse("package:" + packageName));
		playerActivity.startActivity(intent.addFlags(268435456));
	}
}
