package app.player;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import i.d.a.c.n_2;

import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;

/**
 * Download button: checks the network, then the write storage permission, before downloading.
 */
public final class WriteStoragePermissionClickListener implements View.OnClickListener {
	public final MusicPlayerActivity activity;

	public WriteStoragePermissionClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MusicPlayerActivity playerActivity = this.activity;
		if (!NetworkUtils.c()) {
			f.w.b.P0(m.g.f.a.j(2131886133));
		} else if (n_2.c("android.permission.WRITE_EXTERNAL_STORAGE")) {
			playerActivity.startDownload();
		} else {
			n_2 permissionRequest = new n_2(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
			// When the permission is missing, the request reports back through the dialog listener
			// instead of downloading directly.
			permissionRequest.b = new MusicPlayerDialogListener(playerActivity);
			permissionRequest.e();
		}

	}
}
