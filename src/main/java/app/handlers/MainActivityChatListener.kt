/*
 * Starts the app once the permission request ends, whether it was granted or denied.
 */
package app.handlers

import android.text.TextUtils

import com.blankj.utilcode.util.PermissionUtils
import org.ElvaNor.CAGExhibition.util.SequenceHelper

import org.ElvaNor.CAGExhibition.app.MainActivity

class MainActivityChatListener(val activity: MainActivity) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        // When the permission is granted, the sequence helper sets itself up before start.
        SequenceHelper.getInstance().init()
        activity.requestAppStart()
    }

    override fun onDenied() {
        val helper = SequenceHelper.getInstance()
        // When it is denied, the stored sequence is reused, and a new one is created and saved
        // when it is null or empty.
        helper.sequence = SequenceHelper.readStored()
        if (TextUtils.isEmpty(helper.sequence)) {
            helper.sequence = SequenceHelper.create()
            SequenceHelper.save(helper.sequence)
        }
        activity.requestAppStart()
    }
}
