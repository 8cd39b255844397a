/*
 * Shows a full-screen list of the supported locales, one radio-button row per locale, with the row
 * matching the current locale checked. onActivityCreated builds an anonymous LangListAdapter,
 * loads it with LocaleUtil.supportedLocales, and bindItem sets each row's check state, label font
 * and text, and a LanguageSelectListener for taps.
 */
package org.ElvaNor.CAGExhibition.more

import android.graphics.Typeface
import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PreferencesDelegate

import io.github.inflationx.calligraphy3.TypefaceUtils

import java.util.Locale

import m.g.f.a

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.FullScreenFragment
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import app.more.LanguageSelectListener
import org.kingdomsalvation.arch.utils.MyanmarUtil

/**
 * 语言选择
 */
class LangFragment : FullScreenFragment() {
    override fun getLayoutId(): Int =
        R.layout.frag_lang

    override fun getTitleResId(): Int =
        R.string.lang_title

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val rv_list = view?.findViewById<RecyclerView>(R.id.rv_list)
        // The `!!` throws if the fragment view or rv_list is missing, so this must run after the
        // layout is inflated.
        rv_list!!.adapter=object : LangListAdapter() {
            override fun getItemLayoutId(): Int {
                return R.layout.list_item_lang
            }


            private var appLocale by PreferencesDelegate<String?>("app_locale", "", "")

            override fun bindItem(holder: ViewHolder?, item: Any?) {
                val locale = item as Locale?
                val adapter = this
                holder?.itemView?.apply {
                    val selectedLocale = LocaleUtil.getCurrentLocale()
                    // A row is checked only when both language and country match, e.g. current
                    // zh_TW against row zh_CN stays unchecked.
                    findViewById<RadioButton>(R.id.checkbox).isChecked = (selectedLocale?.language==locale?.language&&selectedLocale?.country==locale?.country)
                    if (findViewById<RadioButton>(R.id.checkbox).isChecked) {
                        // The checked row's button is kept in the adapter's selectedButton.
                        selectedButton = findViewById(R.id.checkbox)
                    }
                    // Myanmar rows pick Noto when MyanmarUtil reports Unicode, otherwise Zawgyi.
                    if (locale?.language == "my") {
                        // Unicode 设备用 Noto 字体，否则用 Zawgyi 字体
                        findViewById<TextView>(R.id.text_view).typeface=TypefaceUtils.load(App.Companion.instance.getAssets(), "fonts/NotoSansMyanmarUI-Regular.ttf").takeIf { MyanmarUtil.instance.isUnicode() }?: TypefaceUtils.load(App.Companion.instance.getAssets(), "fonts/Zawgyi-One-2009.ttf")
                        // The label goes through convertText so its encoding suits the chosen
                        // font.
                        findViewById<TextView>(R.id.text_view).text = MyanmarUtil.instance.convertText(a.O(locale), true)
                    } else {
                        // Rows are recycled, so the default typeface is restored here; otherwise a
                        // row that last showed Myanmar would keep that font.
                        findViewById<TextView>(R.id.text_view).typeface=Typeface.DEFAULT
                        findViewById<TextView>(R.id.text_view).text = locale?.let { a.O(it) }
                    }


                    // The listener receives the locale current at bind time plus this row's
                    // locale, adapter, view and holder.
                    setOnClickListener(LanguageSelectListener(selectedLocale, locale, adapter, this, holder))
                }
            }
        }.also {
            it.setData(LocaleUtil.supportedLocales)
        }
    }
}
