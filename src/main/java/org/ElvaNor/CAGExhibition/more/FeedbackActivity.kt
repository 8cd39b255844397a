/*
 * Shows the feedback screen: a service-contact label is inserted in code, and the saved draft and
 * feedback type are restored into the message box and radio group. The send button is enabled only
 * while the message is non-empty, and a flow launched in this activity's MainScope keeps it in
 * step with the text. FeedbackSendClickListener starts the send. The progress dialog, result
 * handling and per-language preferences are reached through the public members below, and
 * onDestroy writes the draft back and cancels the scope.
 */
package org.ElvaNor.CAGExhibition.more

import android.app.ProgressDialog
import android.view.View
import android.widget.TextView
import app.ext.showToast
import m.g.f.a
import app.analytics.getLocaleTypeface
import app.ext.LocalDocumentProvider
import app.ext.dp2px
import app.ext.registerLocaleChangedAction
import app.ext.setEnabledState
import app.ext.setLinkText
import app.ext.text
import app.ext.textChanges
import app.more.DismissDialogListener
import app.more.FeedbackCancelListener
import app.more.FeedbackSendClickListener
import app.more.NotEmptyTextFlow
import app.view.spacing.ViewAdjusterGroup
import carbon.widget.LinearLayout
import com.blankj.utilcode.util.PreferencesDelegate
import kotlinx.android.synthetic.main.activity_feedback.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import lib.util.hide
import lib.util.setMarginBottom
import lib.util.setMarginHorizontal
import lib.util.setMarginTop
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild
import org.ElvaNor.CAGExhibition.util.LocaleUtil

/**
 * Delegating to MainScope lets launchIn(this) run flows on the main thread until cancel() in
 * onDestroy stops them.
 */
class FeedbackActivity : BaseActivity(), CoroutineScope by MainScope() {
    /**
     * Read through sendJob; nothing in this class assigns it.
     */
    var job: Job? = null

    // Feedback state is stored per language
    private var saveLastTime: Long by PreferencesDelegate("feedback_LastTime_" + LocaleUtil.getLanguage(), 0L, "feedback")
    /**
     * Each key takes its language suffix when the activity is constructed, so a locale change
     * while it is open keeps using the earlier language's keys.
     */
    private var sendCount: Int by PreferencesDelegate("feedback_count_" + LocaleUtil.getLanguage(), 0, "feedback")
    private var saveMsg: String by PreferencesDelegate("feedback_msg_" + LocaleUtil.getLanguage(), "", "feedback")
    private var saveType: Int by PreferencesDelegate("feedback_type_" + LocaleUtil.getLanguage(), 0, "feedback")
    /**
     * Lazy, so the dialog is built on first use with this activity as its context.
     */
    val progressDialog by lazy { ProgressDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData() {}

    override fun onInitComplete() {
        TextView(this).apply {
            text = text(R.string.call_service)
            typeface = getLocaleTypeface()
            // -2 is WRAP_CONTENT. Tablets use carbon params because the label goes into
            // ll_content, and phones use platform params for cc_type.
            layoutParams =
                if (App.instance.isTablet)
                    LinearLayout.LayoutParams(-2, -2)
                else
                    android.widget.LinearLayout.LayoutParams(-2, -2)
            setMarginHorizontal(dp2px(16f))
            // Phone: 12dp top and bottom margins. Tablet: 24dp top and 0dp bottom.
            setMarginTop(dp2px(if (App.instance.isPhone) 12f else 24f))
            setMarginBottom(dp2px(if (App.instance.isPhone) 12f else 0f))
            if (App.instance.isTablet) {
                tv_agree_privacy.setMarginHorizontal(0)
                et_message.background = null
                et_message.minHeight = dp2px(176f)
                btn_send.layoutParams.width = dp2px(360f)
                // Index 0 puts the label above every other child.
                ll_content.addView(this, 0)
            } else {
                cc_type.addView(this, 0)
            }
        }
        viewAdjuster = ViewAdjusterGroup().apply {
            addPadding(ll_content, 64, 112)
        }

        // The privacy link appears only for supported locales; otherwise the line is hidden.
        if (LocaleUtil.isSupported) {
            tv_agree_privacy.setLinkText(text(R.string.privacy), LocalDocumentProvider())
        } else {
            tv_agree_privacy.hide()
        }

        registerLocaleChangedAction(scroll_view, this)
        et_message.apply {
            setText(this@FeedbackActivity.saveMsg)
            // Places the cursor after the restored draft.
            setSelection(et_message.text.length)
        }
        rg_feedback_type.apply {
            check(if (this@FeedbackActivity.saveType == 0) R.id.product_faq else R.id.introduction)
        }
        btn_send.apply {
            // Sets the state once from the restored draft so the button is correct before the flow
            // reports any change.
            val isEnabled = et_message.text.isNotEmpty()
            setEnabledState(isEnabled)
            NotEmptyTextFlow(et_message.textChanges()).onEach { enabled: Boolean ->
                btn_send.setEnabledState(enabled)
            }.launchIn(this@FeedbackActivity)
        }
        progressDialog.apply {
            setMessage(getString(R.string.feedback_sending))
            isIndeterminate = true
            // The back key cannot dismiss the dialog; the cancel listener runs only if cancel() is
            // called on it.
            setCancelable(false)
            setOnCancelListener(FeedbackCancelListener(this@FeedbackActivity, this))
        }
        btn_send.setOnClickListener(FeedbackSendClickListener(this))
    }

    /**
     * Raises the current language's count, confirms with a dialog and clears the box, which also
     * disables the send button through the text flow.
     */
    fun onSendSuccess() {
        sendCount++
        SystemAlertDialogBuild(this).apply {
            setMessage(R.string.feedback_success)
            setPositiveButton(R.string.common_confirm, DismissDialogListener.INSTANCE)
            show()
        }
        et_message.text?.clear()
    }

    /** The running send, cancelled with the progress dialog. */
    val sendJob: Job?
        get() = job

    /** When feedback was last sent, per language. */
    var lastTimePref: Long
        get() = saveLastTime
        set(value) {
            saveLastTime = value
        }

    /** How many feedbacks were sent that day, per language. */
    var sendCountPref: Int
        get() = sendCount
        set(value) {
            sendCount = value
        }

    /** Whether one more feedback may be sent (see m.g.f.a.t): 0 no, 1 yes, 2 yes and the day's count starts again. */
    fun feedbackSendState(lastTime: Long, count: Int): Int = a.t(lastTime, count)

    fun resString(res: Int): String = getString(res)

    fun String.toast() = showToast(this)

    fun setViewEnabled(view: View, enabled: Boolean) = view.setEnabledState(enabled)

    /** The feedback text as it is sent. */
    fun convertText(text: String?): String = a.I(text)

    /** Sends the feedback set up by this request; the job is kept as [job]. */
    fun FeedbackActivitySendDataClosure3.launchTask(): Job = a.K0(this)

    /** A disabled device's feedback is not sent; it is shown as sent all the same. */
    fun onFeedbackSent() {
        // The dialog is dismissed before the success dialog is shown.
        progressDialog.dismiss()
        onSendSuccess()
    }

    override fun onDestroy() {
        // Runs on every destroy, so after a successful send the cleared box is saved as an empty
        // draft.
        saveMsg = et_message.text.toString()
        saveType = if (rg_feedback_type.checkedRadioButtonId == R.id.product_faq) 0 else 1
        // Cancels the MainScope, stopping the text flow and any coroutine launched in it, before
        // the base class tears down.
        cancel()
        super.onDestroy()
    }
}
