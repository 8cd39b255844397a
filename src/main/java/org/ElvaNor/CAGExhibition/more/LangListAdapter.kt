package org.ElvaNor.CAGExhibition.more

import android.widget.RadioButton
import com.blankj.utilcode.util.PreferencesDelegate
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter

/**
 * A language list adapter as LanguageSelectListener reaches it: the row button checked last and
 * the stored app locale (pref `app_locale`, a Locale's toString form such as "en_US").
 */
abstract class LangListAdapter : BaseListAdapter<Any>() {
    @JvmField
    var selectedButton: RadioButton? = null

    @JvmField
    val localePreference = PreferencesDelegate<String?>("app_locale", "", "")
}
