/*
 * Handles the feedback screen's send button. It checks connectivity and the send-limit state,
 * stamps the send time and disables the button, then takes one of two paths: a device flagged as
 * disabled only schedules FeedbackInitRunnable, and any other device builds the message and
 * launches the send task. All the state it uses (lastTimePref, sendCountPref, job, progressDialog)
 * belongs to the FeedbackActivity, so the listener and activity share it.
 */
package app.more

import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import app.analytics.AnalyticsReporter
import carbon.widget.Button
import com.blankj.utilcode.util.NetworkUtils
import core.util.AppInfo
import java.util.concurrent.atomic.AtomicReference
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.more.FeedbackActivity
import org.ElvaNor.CAGExhibition.more.FeedbackActivitySendDataClosure3
import org.kingdomsalvation.arch.utils.MyanmarUtil

internal class FeedbackSendClickListener(private val activity: FeedbackActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {
            if (NetworkUtils.isConnected()) {
                // 0：超出发送限制；2：重置发送计数
                val canSend = feedbackSendState(lastTimePref, sendCountPref)
                if (canSend == 0) {
                    resString(R.string.send_limit_threshold).toast()
                } else {
                    // The time is stored for every send that is not blocked, including the
                    // disabled-device path, so that path also counts toward the limit check on the
                    // next click.
                    lastTimePref = System.currentTimeMillis()
                    if (canSend == 2) {
                        // The counter is only cleared here; this listener never increments it.
                        sendCountPref = 0
                    }
                    findViewById<Button>(R.id.btn_send).run {
                        // The button is disabled before either path runs, so repeated taps cannot
                        // start a second send while this one is pending.
                        setViewEnabled(this, false)
                    }
                    // No message is built or sent here; FeedbackInitRunnable runs after 2000 ms on
                    // the looper of the thread that made the Handler.
                    if (UserSettings.isDisable) {
                        // 设备已被禁用：不发送
                        Handler().postDelayed(
                            FeedbackInitRunnable(this@run),
                            2000
                        )
                    } else {
                        val radioGroup = findViewById<RadioGroup>(R.id.rg_feedback_type)
                        val radioId = radioGroup.checkedRadioButtonId
                        // Only the product_faq button gives type 2. Any other checked button, or
                        // none (-1), gives type 1.
                        var type = if (radioId == R.id.product_faq) 2
                        else 1
                        AnalyticsReporter.trackEvent(
                            "意见反馈发送",
                            "反馈类型" to if (type == 2) "产品建议" else "程序问题"
                        )
                        val feedbackMsg = AtomicReference<String?>()
                        // The typed text comes first, then a new line with the device model, OS
                        // release and app version.
                        feedbackMsg.set(String.format("%s\n机型：%s 系统：%s app版本：%s", *arrayOf(findViewById<EditText>(R.id.et_message).text.toString(), Build.MODEL, Build.VERSION.RELEASE, AppInfo.versionName())))
                        feedbackMsg.set(convertText(MyanmarUtil.instance.convert(feedbackMsg.get())))
                        // Any earlier send job is cancelled before the new one replaces it, so the
                        // activity holds one job at a time.
                        job?.cancel()
                        progressDialog.show()
                        job = FeedbackActivitySendDataClosure3(feedbackMsg, type, this@run).launchTask()
                    }
                }
            } else resString(R.string.feedback_connect_fail).toast()
        }
    }
}
