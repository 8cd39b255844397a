/*
 * Keeps the device's push messaging in step with settings. Stored preferences hold the on/off
 * switch, the subscribed topics as JSON and whether the token reached the server. syncTopics
 * subscribes to topics for the language, a notification type and a rough region taken from the
 * time zone, and swaps or drops them as the language, region or availability changes. uploadToken
 * sends the push token, fetching it first when none is given. The companion holds a shared
 * instance and checks Play services status and whether notifications are enabled, the latter with
 * a non-cancelable dialog.
 */
package push.fcm

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PreferencesDelegate
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.GsonUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.TaskExecutors
import org.ElvaNor.CAGExhibition.api.util.request
import org.ElvaNor.CAGExhibition.util.SequenceHelper
import java.util.TimeZone
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild
import org.ElvaNor.CAGExhibition.fcm.FcmUtilUploadTokenClosure
import push.fcm.TokenUploadListener as InstanceIdListener
import push.fcm.CancelClickListener as CancelButtonListener
import org.ElvaNor.CAGExhibition.util.LocaleUtil

class FcmTopicManager {
    var isScFcmEnable by PreferencesDelegate("fcmEnable", true, "")
    /**
     * Holds a TopicsModel as JSON, or is empty when nothing is subscribed.
     */
    var topics: String by PreferencesDelegate("fcmTopics", "", "")
    var isTokenSync by PreferencesDelegate("tokenSync", false, "")
    var firstRequest by PreferencesDelegate("firstRequest", true, "")

    val region: String
        get() {
            // Whole hours of the standard offset, truncated toward zero. UTC+5:30 gives 5 and so
            // asia, UTC-3:30 gives -3 and so europe, UTC-5 gives america, and UTC-12 falls to
            // asia.
            val offset = TimeZone.getDefault().rawOffset / 3600000

            return if (offset < 5
                        && offset != -12
            ) {
                if (offset <= -4) "america" else "europe"
            } else {
                "asia"
            }
        }

    /** The push switch of the settings page (preference "fcmEnable"). */
    var fcmEnabled: Boolean
        get() = isScFcmEnable
        set(value) {
            isScFcmEnable = value
        }

    fun isFcmEnabled(): Boolean = isScFcmEnable

    /** Brings the push topics in line with the current language and area. */
    fun initialize() = syncTopics()

    /** Whether this device's token has reached the server. */
    val subscribed: Boolean
        get() = isTokenSync

    /** Uploads [token], or the current one when null. */
    fun updateTopics(token: String?) = uploadToken(token)

    fun uploadToken(token: String? = null) {
        // Returns early without a stored sequence or when push is unavailable, leaving isTokenSync
        // unchanged.
        if (TextUtils.isEmpty(SequenceHelper.getInstance().getSequence()) || !isFcmAvailable()) {
            return
        }
        // Reset before each upload, so subscribed reports false unless something sets it again.
        isTokenSync = false
        if (token == null || token.isEmpty()) {
            // With no token given, the instance id is fetched asynchronously and
            // TokenUploadListener continues on the main thread.
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, InstanceIdListener(this))
        } else {
            request(FcmUtilUploadTokenClosure(token, this))
        }
    }

    fun syncTopics() {
        // When push is unavailable, every stored non-empty topic is dropped and the record
        // cleared, so a later sync starts from scratch.
        if (!isFcmAvailable()) {
            if (!TextUtils.isEmpty(topics)) {
                val model = GsonUtils.fromJson(topics, TopicsModel::class.java)
                if (!TextUtils.isEmpty(model.lang)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(model.lang)
                }
                if (!TextUtils.isEmpty(model.area)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(model.area)
                }
                if (!TextUtils.isEmpty(model.notificationType)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(model.notificationType)
                }
                topics = ""
            }
        } else {
            val config: TopicsModel
            if (TextUtils.isEmpty(topics)) {
                config = TopicsModel()
                config.lang = LocaleUtil.getLanguageCode()
                config.notificationType = "notification"
                config.area = region
                FirebaseMessaging.getInstance().subscribeToTopic(config.lang)
                FirebaseMessaging.getInstance().subscribeToTopic(config.notificationType)
                FirebaseMessaging.getInstance().subscribeToTopic(config.area)
            } else {
                // Later syncs swap only the language and area when they changed; the notification
                // topic stays as stored.
                config = GsonUtils.fromJson(topics, TopicsModel::class.java)
                val langCurrently = LocaleUtil.getLanguageCode()
                if (config.lang != langCurrently) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(config.lang)
                    config.lang = langCurrently
                    FirebaseMessaging.getInstance().subscribeToTopic(langCurrently)
                }
                val areaCurrently = region
                if (config.area != areaCurrently) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(config.area)
                    config.area = areaCurrently
                    FirebaseMessaging.getInstance().subscribeToTopic(areaCurrently)
                }
            }
            // Rewritten on every available sync, even when nothing changed.
            topics = GsonUtils.toJson(config)
        }
    }

    companion object {
        val instance = FcmTopicManager()

        /**
         * Needs both an accepted Play services status code (0 or 2) and the fcmEnable switch on.
         */
        fun isFcmAvailable(): Boolean {
            val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getInstance())
            return (status == 0 || status == 2) && instance.isScFcmEnable
        }

        /**
         * Same status test as isFcmAvailable, but ignoring the user switch.
         */
        val isPlayServicesOk: Boolean
            get() {
                val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getInstance())
                return status == 0 || status == 2
            }


        /** Whether Google Play services can be used (see [isPlayServicesOk]). */
        @JvmName("playServicesOk")
        fun isPlayServicesOk(): Boolean = isPlayServicesOk

        /**
         * Reports only whether notifications are enabled for the app.
         */
        fun hasPlayServices(activity: Activity) = NotificationManagerCompat.from(activity).areNotificationsEnabled()

        /**
         * Returns true when notifications are enabled. Otherwise it shows a non-cancelable dialog
         * whose buttons go to PlayServicesFixListener and to CancelClickListener wrapping
         * listener, and returns false at once without waiting for a choice.
         */
        fun checkPlayServicesWithDialog(
            context: Activity, fragment: Fragment?,
            listener: DialogInterface.OnCancelListener?
        ): Boolean {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                SystemAlertDialogBuild(context).run {
                    setTitle(2131886354)
                    setMessage(2131886355)
                    setPositiveButton(2131886135, PlayServicesFixListener(context, fragment))
                    setNegativeButton(2131886356, CancelButtonListener(listener))
                    setCancelable(false)
                    show()
                }
                return false
            }
            return true
        }
    }
}
