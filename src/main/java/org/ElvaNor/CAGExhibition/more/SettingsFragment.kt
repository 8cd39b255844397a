/*
 * Settings screen with a clear-cache entry, a privacy entry and a push-notification switch backed
 * by FcmTopicManager. The switch starts checked only when Play Services are OK, FCM is enabled and
 * the top activity has Play Services. If the top activity lacks Play Services, the check dialog
 * opens at once. Turning the switch off opens a confirmation dialog whose buttons and cancel go to
 * listeners that hold this fragment. Turning it on either runs the Play Services check or calls
 * setFcmEnabled(true).
 */
package org.ElvaNor.CAGExhibition.more

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import app.analytics.AnalyticsReporter
import app.main.core.more.ClearCacheClickListener
import app.more.FcmSwitchResetListener
import app.main.core.more.PlayServicesCancelListener
import app.more.SettingsCancelListener
import app.main.core.more.SettingsDialogNegativeListener
import app.main.core.more.SettingsDialogPositiveListener
import app.main.core.more.SettingsPrivacyClickListener
import push.fcm.FcmTopicManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.android.synthetic.main.fragment_settings.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.ElvaNor.CAGExhibition.base.FullScreenFragment
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild

class SettingsFragment : FullScreenFragment(), CoroutineScope by MainScope(), CompoundButton.OnCheckedChangeListener {

    /**
     * The switch state right after setup. onDestroyView compares it with the current state, so the
     * analytics event is sent only when the user changed the switch.
     */
    private var fcmChecked: Boolean = false

    override fun getLayoutId() = 2131558515

    override fun getTitleResId() = 2131886207

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tv_clear_cache.setOnClickListener(ClearCacheClickListener(this))

        sc_fcm.isChecked = FcmTopicManager.isPlayServicesOk() && FcmTopicManager.instance.isFcmEnabled() && FcmTopicManager.hasPlayServices(ActivityUtils.getTopActivity())
        fcmChecked = sc_fcm.isChecked

        if (!FcmTopicManager.hasPlayServices(ActivityUtils.getTopActivity())) {
            FcmTopicManager.checkPlayServicesWithDialog(ActivityUtils.getTopActivity(), this, PlayServicesCancelListener(this))
        }

        sc_fcm.setOnCheckedChangeListener(this)

        tv_privacy.setOnClickListener(SettingsPrivacyClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1450) {
            // The listener is detached while the state is reset, so this programmatic change
            // cannot open the turn-off dialog or start another Play Services check.
            sc_fcm.setOnCheckedChangeListener(null)
            sc_fcm.isChecked = FcmTopicManager.isPlayServicesOk() && FcmTopicManager.instance.isFcmEnabled() && FcmTopicManager.hasPlayServices(ActivityUtils.getTopActivity())
            sc_fcm.setOnCheckedChangeListener(this)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecking does not change the stored flag here. The dialog's listeners decide what
        // happens next.
        if (!isChecked) {
            val build = SystemAlertDialogBuild(ActivityUtils.getTopActivity())
            build.setTitle(2131886350)
            build.setMessage(2131886351)
            build.setPositiveButton(2131886127, SettingsDialogPositiveListener(this))
            build.setNegativeButton(2131886122, SettingsDialogNegativeListener(this))
            build.setOnCancelListener(SettingsCancelListener(this))
            build.show()
        } else {
            if (!FcmTopicManager.hasPlayServices(ActivityUtils.getTopActivity())) {
                // The listener is detached before the check dialog, so later toggles do not reach
                // this method. It is not re-attached in this branch.
                sc_fcm.setOnCheckedChangeListener(null)
                FcmTopicManager.checkPlayServicesWithDialog(ActivityUtils.getTopActivity(), this, FcmSwitchResetListener(this))
            } else {
                setFcmEnabled(true)
            }
        }
    }

    /**
     * Stores the flag on FcmTopicManager. Topics are synced only when a network is connected, so
     * offline only the flag changes.
     */
    fun setFcmEnabled(enable:Boolean){
        FcmTopicManager.instance.fcmEnabled = enable
        if (NetworkUtils.isConnected()){
            FcmTopicManager.instance.syncTopics()
        }
    }

    override fun onDestroyView() {
        // Example: the switch started checked (fcmChecked true) and is now unchecked, so one event
        // is sent with state false. If the state is unchanged, no event is sent.
        if (fcmChecked != sc_fcm.isChecked) {
            AnalyticsReporter.trackEvent("设置_推送通知",
                    "状态" to sc_fcm.isChecked)
        }
        // Cancels the MainScope this class delegates to, which stops any coroutines launched
        // through this fragment.
        this.cancel()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
