/*
 * Handles the result of a runtime permission request for the music player: on grant it runs the
 * activity's player action, and on denial it shows a dialog whose positive button leads to the
 * settings screen.
 */
package app.player

import com.blankj.utilcode.util.PermissionUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild

class MusicPlayerDialogListener(private val activity: MusicPlayerActivity) : PermissionUtils.SimpleCallback {

    // 弹出提示框，引导用户前往设置
    override fun onDenied() {
        val builder = SystemAlertDialogBuild(activity)
        builder.setMessage(activity.getString(R.string.title_light_mode_tips))
        builder.setPositiveButton(R.string.title_go_setting, OpenSettingsClickListener(activity))
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    override fun onGranted() {
        activity.performPlayerAction()
    }
}
