/*
 * Runs a leave-message form whose draft survives view recreation. onDestroyView writes the
 * message, contact text, contact type and country code to preferences keyed by the current
 * language code, and initView reads them back before it attaches any listeners. The saved contact
 * type (0 phone, anything else email) sets the contact field's hint, input type and length limit.
 * The send button follows a combined flow of two non-empty checks over the message and contact
 * fields. refreshData checks the network and builds the message and contact strings, and
 * onSendSuccess updates the send count, shows a dialog and clears the form.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import kotlin.reflect.KProperty
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PreferencesDelegate
import i.d.a.c.d0
import kotlinx.android.synthetic.main.layout_ct.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import m.g.f.a
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseFragment
import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.kingdomsalvation.arch.utils.MyanmarUtil
import app.more.ContactSubmitListener
import app.more.DialogListeners
import app.more.LeaveMessageCountryListener
import app.more.NotEmptyInputFlow
import app.more.NotEmptyStringFlow
import app.more.ProgressCancelListener
import app.more.SendDelayRunnable
import app.more.UserSettings
import app.more.ContactTypeChangedListener
import app.view.spacing.ViewAdjusterGroup

class LeaveMessageFragment(@LayoutRes override val layoutId: Int = R.layout.layout_ct) : BaseFragment(), CoroutineScope by a.b() {
    /**
     * Each preference key ends with LocaleUtil.languageCode, read when the fragment is
     * constructed, so every language keeps its own draft, counters and last send time.
     */
    private var saveLastTime by PreferencesDelegate("leaveMessage_LastTime_${LocaleUtil.languageCode}", 0L, "leaveMessage")
    private var sendCount by PreferencesDelegate("leaveMessage_SendCount_${LocaleUtil.languageCode}", 0, "leaveMessage")
    private var saveMessage by PreferencesDelegate("leaveMessage_BeforeMessage_${LocaleUtil.languageCode}", "", "leaveMessage")
    private var saveInformation by PreferencesDelegate("leaveMessage_BeforeInformation_${LocaleUtil.languageCode}", "", "leaveMessage")
    private var saveContactType by PreferencesDelegate("leaveMessage_ContactType_${LocaleUtil.languageCode}", 0, "leaveMessage")
    private var saveCountryCode by PreferencesDelegate("leaveMessage_CountryCode_${LocaleUtil.languageCode}", "", "leaveMessage")
    /**
     * Only initView sets these here, copying the restored contact text into the phone field for
     * type 0 and into the email field otherwise.
     */
    @JvmField var phoneContact: String = ""
    @JvmField var emailContact: String = ""

    override fun initView() {
        val tablet = App.instance.isTablet()
        // Tablet layout only: the send button gets a width of 360dp, each contact radio button
        // gets a minimum width of 180dp, and in East Asian locales the radio group wraps its
        // content.
        if (tablet) {
            val adjusterGroup = ViewAdjusterGroup()
            adjusterGroup.addPadding(ll_content, 64, 112)
            this.adjusterGroup = adjusterGroup
            with(btn_send) {
                layoutParams.width = SizeUtils.dp2px(360.0f)
            }
            with(rb_telephone) {
                minWidth = SizeUtils.dp2px(180.0f)
            }
            with(rb_email) {
                minWidth = SizeUtils.dp2px(180.0f)
            }
            if (LocaleUtil.isEastAsian) {
                with(rg_contact_type) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
        view?.let { a.V0(it, activity!!) }
        if (saveMessage.isNotEmpty()) {
            et_message.setText(saveMessage)
            et_message.setSelection(et_message.length())
        }
        if (saveInformation.isNotEmpty()) {
            et_contact_info.setText(saveInformation)
            // Type 0 means phone and any other value means email, which matches onDestroyView
            // writing 1 for every checked id except the telephone button.
            if (saveContactType == 0) {
                phoneContact = saveInformation
            } else {
                emailContact = saveInformation
            }
        }
        with(progressDialog) {
            setMessage(getString(R.string.contact_send_progress))
            isIndeterminate = true
            // Because the dialog is not cancelable, back presses do not cancel it, so the cancel
            // listener fires only if cancel() is called in code.
            setCancelable(false)
            setOnCancelListener(ProgressCancelListener(this@LeaveMessageFragment, this))
        }
        // Outside East Asian locales the two contact options are stacked vertically.
        if (!LocaleUtil.isEastAsian) {
            rg_contact_type.orientation = LinearLayout.VERTICAL
        }
        // In email mode the length filter is Int.MAX_VALUE, which lifts the 20-character cap that
        // phone mode sets. The checks before check() skip selecting a button that is already
        // checked.
        if (saveContactType == 1) {
            d0.a(ll_country_code, true)
            if (rg_contact_type.checkedRadioButtonId != R.id.rb_email) {
                rg_contact_type.check(R.id.rb_email)
            }
            et_contact_info.hint = a.j(R.string.contact_information_email_hint)
            et_contact_info.inputType = InputType.TYPE_CLASS_TEXT
            et_contact_info.filters = arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
        } else {
            if (rg_contact_type.checkedRadioButtonId != R.id.rb_telephone) {
                rg_contact_type.check(R.id.rb_telephone)
            }
            et_contact_info.hint = a.j(R.string.contact_information_phone_hint)
            et_contact_info.inputType = InputType.TYPE_CLASS_PHONE
            et_contact_info.filters = arrayOf(InputFilter.LengthFilter(20))
        }
        // The listener is attached only after the saved type is restored, so the check() calls
        // above never reach it.
        rg_contact_type.setOnCheckedChangeListener(ContactTypeChangedListener(this))
        if (saveCountryCode.isNotEmpty()) {
            // The trim drops leading and trailing characters at or below a space, which covers
            // spaces and control characters.
            et_country_code.setText(saveCountryCode.trim { it <= ' ' })
        }
        a.i(btn_send, false, 0.0f, 2)
        // 留言和联系方式都不为空时才能发送
        val canClick = combine(NotEmptyStringFlow(a.l1(et_message)),
                NotEmptyInputFlow(a.l1(et_contact_info))
        ) { content, contact ->
            content && contact
        }
        a.q0(canClick.onEach { a.i(btn_send, it, 0.0f, 2) }, this)
        btn_send.setOnClickListener(ContactSubmitListener(this))
        iv_more_code.setOnClickListener(LeaveMessageCountryListener(this))
        // If no country code was saved, the field falls back to the locale's phone code.
        if (saveCountryCode.isEmpty()) et_country_code.setText(LocaleUtil.phoneCode)
    }

    /**
     * The dialog is built from context on first access, which happens in initView when the dialog
     * is configured.
     */
    val progressDialog: ProgressDialog by lazy { ProgressDialog(context) }

    /**
     * setLoading(false) shows the progress dialog first. Without a network, a toast appears and
     * the dialog is dismissed again. When UserSettings.isDisabled() holds, nothing is built here,
     * and SendDelayRunnable is posted 2000 ms later on a Handler bound to the current thread's
     * looper.
     */
    fun refreshData() {
        setLoading(false)
        if (!NetworkUtils.isConnected()) {
            // 网络不可用
            ToastUtils.showShort(a.j(R.string.no_network11))
            setLoading(true)
            return
        }
        if (UserSettings.isDisabled()) {
            Handler().postDelayed(SendDelayRunnable(this), 2000)
        } else {
            // 留言表格的消息和联系人信息
            val message = a.I(MyanmarUtil.instance.toUnicode(et_message.text.toString()))
            val contact: String
            // A phone contact joins the country code and number with a hyphen: for example, code
            // 95 and number 912345 give "95-912345" before a.J. An email contact passes the field
            // text alone.
            if (rg_contact_type.checkedRadioButtonId == R.id.rb_telephone) {
                contact = a.J("${et_country_code.text}-${et_contact_info.text}", null, 1)
            } else {
                contact = a.J(et_contact_info.text.toString(), null, 1)
            }
            a.K0(LeaveMessageFragmentRefreshDataClosure2(message, contact, this))
        }
    }

    /**
     * Passing false shows the progress dialog and passing true dismisses it. The same flag also
     * goes to a.i together with btn_send.
     */
    fun setLoading(isLoading: Boolean) {
        a.i(btn_send, isLoading, 0.0f, 2)
        if(!isLoading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(a.T(msg))
    }

    /**
     * 成功界面处理
     */
    fun onSendSuccess() {
        // The entered country code is kept in preferences, but the field itself is refilled with
        // the locale's phone code rather than the saved one.
        sendCount += 1
        saveCountryCode = et_country_code.text.toString()
        val build = SystemAlertDialogBuild(context!!)
        build.setMessage(R.string.contact_send_success)
        build.addButton(R.string.ok, DialogListeners.okClick)
        build.show()
        et_message.text?.clear()
        et_contact_info.text?.clear()
        with(et_country_code) {
            setText(LocaleUtil.phoneCode)
        }
    }

    /**
     * requestCode and resultCode are ignored. Any result that carries data restores the field from
     * the saved country code and moves the cursor to its end. super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(data != null && !TextUtils.isEmpty(saveCountryCode)) {
            et_country_code.setText(saveCountryCode)
            et_country_code.setSelection(saveCountryCode.length)
        }
    }

    override fun onDestroy() {
        a.n(this, null, 1)
        super.onDestroy()
    }

    /**
     * The draft is saved before the views go away so the next initView can restore it. Any checked
     * id other than the telephone button, including no selection (-1), is stored as type 1.
     */
    override fun onDestroyView() {
        saveMessage = et_message.text.toString()
        saveInformation = et_contact_info.text.toString()
        saveCountryCode = et_country_code.text.toString()
        saveContactType = when(rg_contact_type.checkedRadioButtonId) {
            R.id.rb_telephone -> 0
            else -> 1
        }
        super.onDestroyView()
    }

    override fun initData() {}

    /** The contact field as last checked by the send button (blanks removed). */
    @JvmField
    var lastInput: String = ""

    /** When a message was last sent, per language. */
    var lastSendTime: Long
        get() = saveLastTime
        set(value) {
            // The value is written straight through to the per-language preference.
            saveLastTime = value
        }

    /** How many messages were sent that day, per language. */
    var sendCountValue: Int
        get() = sendCount
        set(value) {
            // The value is written straight through to the per-language send count preference.
            sendCount = value
        }

    /**
     * The unchecked cast widens the array from KProperty<*> to KProperty<Any>, so callers can read
     * both properties as Any.
     */
    companion object {
        /** The form's saved values read by its listeners: 0 the last send time, 1 the send count. */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val delegates: Array<KProperty<Any>> =
            arrayOf<KProperty<*>>(LeaveMessageFragment::saveLastTime, LeaveMessageFragment::sendCount) as Array<KProperty<Any>>
    }
}
