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

        // The non-null assertion below assumes the layout has a view with id rv_list and the view
        // exists by now.
        val rv_list = view?.findViewById<RecyclerView>(R.id.rv_list)
        rv_list!!.adapter=object : BaseListAdapter<Any>() {
            override fun getItemLayoutId(): Int {
                return R.layout.list_item_lang
            }

            private var selectedButton: RadioButton? = null

            private var appLocale by PreferencesDelegate<String?>("app_locale", "", "")

            override fun bindItem(holder: ViewHolder?, item: Any?) {
                val locale = item as Locale?
                holder?.itemView?.apply {
                    val selectedLocale = LocaleUtil.getCurrentLocale()
                    // A row is checked only when both language and country match; a null current
                    // locale or null item never matches.
                    findViewById<RadioButton>(R.id.checkbox).isChecked = (selectedLocale?.language==locale?.language&&selectedLocale?.country==locale?.country)
                    if (findViewById<RadioButton>(R.id.checkbox).isChecked) {
                        // Remembers the checked button so a later click can uncheck it without
                        // rebinding the list.
                        selectedButton = findViewById(R.id.checkbox)
                    }
                    if (locale?.language == "my") {
                        // Unicode 设备用 Noto 字体，否则用 Zawgyi 字体
                        findViewById<TextView>(R.id.text_view).typeface=TypefaceUtils.load(App.Companion.instance.getAssets(), "fonts/NotoSansMyanmarUI-Regular.ttf").takeIf { MyanmarUtil.instance.isUnicode() }?: TypefaceUtils.load(App.Companion.instance.getAssets(), "fonts/Zawgyi-One-2009.ttf")
                        // Burmese labels are converted by MyanmarUtil to match the chosen font's
                        // encoding.
                        findViewById<TextView>(R.id.text_view).text = MyanmarUtil.instance.convertText(a.O(locale), true)
                    } else {
                        // Resets the typeface because recycled row views may still carry the
                        // Myanmar font.
                        findViewById<TextView>(R.id.text_view).typeface=Typeface.DEFAULT
                        findViewById<TextView>(R.id.text_view).text = locale?.let { a.O(it) }
                    }


                    setOnClickListener {
                        // Compares against selectedLocale captured when this row was bound, not
                        // the stored preference, so a row stays a no-op until it is rebound.
                        if (selectedLocale?.language == locale?.language && selectedLocale?.country == locale?.country) {
                            return@setOnClickListener
                        }
                        // Unchecks the previous row directly before checking this one, keeping a
                        // single checked button across rows.
                        selectedButton?.isChecked = false
                        selectedButton = findViewById(R.id.checkbox)
                        selectedButton?.isChecked = true
                        // Stores the locale's toString form, such as "en_US"; a null item stores
                        // the empty string, the delegate's default.
                        appLocale = locale?.toString() ?: ""
                    }
                }
            }
        }.also {
            it.setData(LocaleUtil.supportedLocales)
        }
    }
}
