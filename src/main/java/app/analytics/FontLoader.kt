/*
 * Chooses an asset font for the current locale. Burmese gets a Unicode or Zawgyi font depending on
 * MyanmarUtil's mode, and Arabic gets an Arabic UI font. Every other locale gets no path. The two
 * functions differ only in that case: getLocaleTypeface returns null, while
 * getLocaleTypefaceOrDefault returns Typeface.DEFAULT.
 */
package app.analytics

import android.graphics.Typeface
import io.github.inflationx.calligraphy3.TypefaceUtils
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.kingdomsalvation.arch.utils.MyanmarUtil

fun getLocaleTypeface(): Typeface? {
    val typefacePath: String? = if (LocaleUtil.isBurmese()) {
        if (MyanmarUtil.getInstance().isUnicodeMode) {
            "fonts/NotoSansMyanmarUI-Regular.ttf"
        } else {
            "fonts/Zawgyi-One-2009.ttf"
        }
    } else if (LocaleUtil.getCurrentLocale() == LocaleUtil.getArabic()) {
        "fonts/NotoSansArabicUI-Regular.ttf"
    } else {
        null
    }
    return if (typefacePath.isNullOrEmpty()) {
        null
    } else {
        // The font is loaded from the App instance's assets through calligraphy's TypefaceUtils.
        TypefaceUtils.load(App.getInstance().assets, typefacePath)
    }
}

fun getLocaleTypefaceOrDefault(): Typeface? {
    val typefacePath: String? = if (LocaleUtil.isBurmese()) {
        if (MyanmarUtil.getInstance().isUnicodeMode) {
            "fonts/NotoSansMyanmarUI-Regular.ttf"
        } else {
            "fonts/Zawgyi-One-2009.ttf"
        }
    } else if (LocaleUtil.getCurrentLocale() == LocaleUtil.getArabic()) {
        "fonts/NotoSansArabicUI-Regular.ttf"
    } else {
        null
    }
    return if (typefacePath.isNullOrEmpty()) {
        Typeface.DEFAULT
    } else {
        TypefaceUtils.load(App.getInstance().assets, typefacePath)
    }
}
