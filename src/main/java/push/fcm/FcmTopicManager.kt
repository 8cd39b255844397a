package push.fcm

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PreferencesDelegate
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import f.h.a.l_2
import java.util.TimeZone
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild
import org.ElvaNor.CAGExhibition.fcm.FcmUtilUploadTokenClosure
import org.ElvaNor.CAGExhibition.util.LocaleUtil

class FcmTopicManager {
    var isScFcmEnable by PreferencesDelegate("fcmEnable", true, "")
    var topics: String by PreferencesDelegate("fcmTopics", "", "")
    var isTokenSync by PreferencesDelegate("tokenSync", false, "")
    var firstRequest by PreferencesDelegate("firstRequest", true, "")

    val region: String
        get() {
            val offset = TimeZone.getDefault().rawOffset / 3600000

            return if (offset < 5
                        && offset != -12
            ) {
                if (offset <= -4) "america" else "europe"
            } else {
                "asia"
            }
        }

    fun uploadToken(token: String? = null) {
        if (TextUtils.isEmpty(i.d.a.c.f_2.a().c()) || !isFcmAvailable()) {
            return
        }
        isTokenSync = false
        if (token == null || token.isEmpty()) {
            FirebaseInstanceId.getInstance().instanceId
                .b(i.i.a.d.j.i_2.a, InstanceIdListener(this))
        } else {
            m.g.f.a.K0(FcmUtilUploadTokenClosure(token, this))
        }
    }

    fun syncTopics() {
        if (!isFcmAvailable()) {
            if (!TextUtils.isEmpty(topics)) {
                val model = i.d.a.c.i_2.a(topics, TopicsModel::class.java)
                if (!TextUtils.isEmpty(model.lang)) {
                    FirebaseMessaging.getInstance().c(model.lang)
                }
                if (!TextUtils.isEmpty(model.area)) {
                    FirebaseMessaging.getInstance().c(model.area)
                }
                if (!TextUtils.isEmpty(model.notificationType)) {
                    FirebaseMessaging.getInstance().c(model.notificationType)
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
                FirebaseMessaging.getInstance().b(config.lang)
                FirebaseMessaging.getInstance().b(config.notificationType)
                FirebaseMessaging.getInstance().b(config.area)
            } else {
                config = i.d.a.c.i_2.a(topics, TopicsModel::class.java)
                val langCurrently = LocaleUtil.getLanguageCode()
                if (config.lang != langCurrently) {
                    FirebaseMessaging.getInstance().c(config.lang)
                    config.lang = langCurrently
                    FirebaseMessaging.getInstance().b(langCurrently)
                }
                val areaCurrently = region
                if (config.area != areaCurrently) {
                    FirebaseMessaging.getInstance().c(config.area)
                    config.area = areaCurrently
                    FirebaseMessaging.getInstance().b(areaCurrently)
                }
            }
            topics = i.d.a.c.i_2.b().h(config)
        }
    }

    companion object {
        val instance = FcmTopicManager()

        fun isFcmAvailable(): Boolean {
            val status = i.i.a.d.c.c.d_4.c(App.getInstance(), i.i.a.d.c.d.a_4)
            return (status == 0 || status == 2) && instance.isScFcmEnable
        }

        val isPlayServicesOk: Boolean
            get() {
                val status = i.i.a.d.c.c.d_4.c(App.getInstance(), i.i.a.d.c.d.a_4)
                return status == 0 || status == 2
            }


        fun hasPlayServices(activity: Activity) = l_2(activity).a()

        fun checkPlayServicesWithDialog(
            context: Activity, fragment: Fragment?,
            listener: DialogInterface.OnCancelListener?
        ): Boolean {
            if (!l_2(context).a()) {
                SystemAlertDialogBuild(context).run {
                    i(2131886354)
                    b(2131886355)
                    f(2131886135, PlayServicesFixListener(context, fragment))
                    c(2131886356, CancelButtonListener(listener))
                    a_4.m = false
                    g()
                }
                return false
            }
            return true
        }
    }
}
