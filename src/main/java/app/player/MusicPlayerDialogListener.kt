package app.player

import i.d.a.c.n_2
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild

class MusicPlayerDialogListener(private val activity: MusicPlayerActivity) : n_2.b {

    // 弹出提示框，引导用户前往设置
    override fun b() {
        // Explains the light-mode requirement and offers a shortcut to the settings screen;
        // cancelling just closes the dialog.
        val builder = SystemAlertDialogBuild(activity)
        builder.setMessage(activity.getString(R.string.title_light_mode_tips))
        builder.setPositiveButton(R.string.title_go_setting, OpenSettingsClickListener(activity))
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    override fun a() {
        // The other path of the interface, which goes straight to the player action without
        // showing a dialog.
        activity.performPlayerAction()
    }
}
