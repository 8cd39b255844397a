/*
 * Click handler for download. Offline, it shows a short toast. If write-storage permission is
 * already granted, it calls startDownload. Otherwise, it requests that permission and leaves the
 * outcome to a MusicPlayerDialogListener bound to the activity.
 */
package app.player;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;

public final class WriteStoragePermissionClickListener implements View.OnClickListener {
	public final MusicPlayerActivity activity;

	public WriteStoragePermissionClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MusicPlayerActivity playerActivity = this.activity;
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showShort(StringUtils.getString(2131886133));
		} else if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
			playerActivity.startDownload();
		} else {
			// The callback is attached before request() so it is in place when the result arrives.
			PermissionUtils permissionRequest = PermissionUtils.permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
			permissionRequest.callback(new MusicPlayerDialogListener(playerActivity));
			permissionRequest.request();
		}

	}
}
