/*
 * Screen with two switches, crash reporting and usage data, each stored as a Boolean under its own
 * key in the "privacy" preferences. With nothing stored, each defaults to AppConfig.isRelease. The
 * private delegated properties set each switch's state when the activity is created. The click
 * listeners get this fragment and are attached to each switch's parent row. Only when
 * LocaleUtil.isSupported() is true are the privacy text and the third-party privacy row set up;
 * otherwise those views and divider_chat go to d0.b instead.
 */
package org.ElvaNor.CAGExhibition.more

import android.os.Bundle
import android.view.View
import app.config.AppConfig
import app.more.ChatPrivacyClickListener
import app.more.PrivacyCrashSwitchListener
import app.more.PrivacyUserDataSwitchListener
import com.blankj.utilcode.util.PreferencesDelegate
import i.d.a.c.d0
import kotlinx.android.synthetic.main.fragment_privacy.*
import m.g.f.a
import org.ElvaNor.CAGExhibition.base.FullScreenFragment
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import kotlin.reflect.KProperty

class PrivacyFragment : FullScreenFragment() {

    /**
     * Key "crashEnable" in file "privacy". A release build with nothing stored starts with this
     * switch checked, and any other build starts with it unchecked.
     */
    private var crashEnable: Boolean by PreferencesDelegate("crashEnable", AppConfig.isRelease, "privacy")

    private var userDataEnable: Boolean by PreferencesDelegate("userDataEnable", AppConfig.isRelease, "privacy")

    /** The same two switches' preferences, as their Java listeners read and write them. */
    @JvmField
    val crashReportingPref = PreferencesDelegate("crashEnable", AppConfig.isRelease, "privacy")

    /**
     * Uses the same key, default and file as userDataEnable, so both read the same stored value.
     */
    @JvmField
    val userDataPref = PreferencesDelegate("userDataEnable", AppConfig.isRelease, "privacy")

    override fun getLayoutId() = 2131558514

    override fun getTitleResId() = 2131886352

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (LocaleUtil.isSupported()) {
            a.g(tv_read_privacy, a.j(2131886343), a.Q())
            tv_read_privacy.setLinkTextColor(a.m1(2131034500, null, 1))
            tv_third_platform_privacy.setOnClickListener(ChatPrivacyClickListener(this))
        } else {
            d0.b(tv_read_privacy, false, 1)
            d0.b(tv_third_platform_privacy.parent as View, false, 1)
            d0.b(divider_chat, false, 1)
        }
        // The state is read again each time the activity is created, so it shows whatever the
        // listeners last stored.
        sc_user_data.isChecked = userDataEnable
        (sc_user_data.parent as View).setOnClickListener(PrivacyUserDataSwitchListener(this))
        sc_crash.isChecked = crashEnable
        (sc_crash.parent as View).setOnClickListener(PrivacyCrashSwitchListener(this))
    }

    /**
     * The unchecked cast only widens the element type to KProperty<Any>, which lets the two
     * references sit in one typed array.
     */
    companion object {
        /** The switches' properties: 0 crash reports, 1 usage data. */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val delegatedProperties: Array<KProperty<Any>> =
            arrayOf<KProperty<*>>(PrivacyFragment::crashEnable, PrivacyFragment::userDataEnable) as Array<KProperty<Any>>
    }
}
