package app.handlers

import android.text.TextUtils

import com.blankj.utilcode.util.PermissionUtils
import org.ElvaNor.CAGExhibition.util.SequenceHelper as f_2

import org.ElvaNor.CAGExhibition.app.MainActivity

class MainActivityChatListener(val activity: MainActivity) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        f_2.getInstance().init()
        activity.requestAppStart()
    }

    /**
     * Reuses a stored value when present, otherwise creates one and saves it before starting the
     * app.
     */
    override fun onDenied() {
        val helper = f_2.getInstance()
        helper.sequence = f_2.readStored()
        if (TextUtils.isEmpty(helper.sequence)) {
            helper.sequence = f_2.create()
            f_2.save(helper.sequence)
        }
        activity.requestAppStart()
    }
}
