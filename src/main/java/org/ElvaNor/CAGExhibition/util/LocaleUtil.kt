package org.ElvaNor.CAGExhibition.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.os.LocaleListCompat
import app.config.AppConfig
import org.ElvaNor.CAGExhibition.app.App
import java.util.Locale

object LocaleUtil {
    private val spanish = Locale("es")
    private val filipino = Locale("tl", "PH")
    private val indonesian = Locale("in")
    private val swahili = Locale("sw")
    private val dutch = Locale("nl")
    private val polish = Locale("pl")
    private val portuguese = Locale("pt")
    private val russian = Locale("ru")
    private val romanian = Locale("ro")
    private val greek = Locale("el")
    private val mongolian = Locale("mn")
    val HEBREW by lazy { Locale("iw") }
    val ARABIC by lazy { Locale("ar") }
    private val HINDI by lazy { Locale("hi") }
    private val BURMESE by lazy { Locale("my") }

    val supportedLocales = run {
        val list = arrayListOf(
            Locale.GERMAN,
            Locale.ENGLISH,
            spanish,
            filipino,
            Locale.FRENCH,
            indonesian,
            Locale.ITALIAN,
            swahili,
            dutch,
            polish,
            portuguese,
            russian,
            romanian,
            Locale("sv"),
            greek,
            mongolian,
            Locale("vi")
        )
        if (Build.VERSION.SDK_INT >= 18) {
            list.addAll(
                arrayOf(
                    HEBREW,
                    ARABIC
                )
            )
        }
        if (Build.VERSION.SDK_INT >= 17) {
            list.addAll(arrayOf(
                HINDI
            ))
        }
        list.add(Locale("ne"))
        val lao = Locale("lo")
        val paint = Paint()
        // Draws both texts onto bitmaps and compares them. Without glyphs for these texts the
        // font renders the same fallback for both, so identical bitmaps mean no support.
        fun Paint.isGlyphsSupported(textA: String, textB: String): Boolean {
            val sizeA = measureText(textA).toInt()
            val sizeB = measureText(textB).toInt()
            val size = if (sizeA < sizeB) sizeA else sizeB
            if (size <= 0) return false
            val bitmapA = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val bitmapB = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvasA = Canvas(bitmapA)
            val canvasB = Canvas(bitmapB)
            val fallbackBackgroundColor = Color.GRAY
            canvasA.drawColor(fallbackBackgroundColor)
            canvasB.drawColor(fallbackBackgroundColor)
            val textPaint = Paint()
            textPaint.color = Color.RED
            textPaint.strokeWidth = 1f
            canvasA.drawText(textA, 0f, size / 2f, textPaint)
            canvasB.drawText(textB, 0f, size / 2f, textPaint)
            return !bitmapA.sameAs(bitmapB)
        }
        if (paint.isGlyphsSupported("\u0E8D\u0EAD\u0EA1\u0EAE\u0EB1\u0E9A", "\u0E8D\u0EBB\u0E81\u0EC0\u0EA5\u0EB5\u0E81")) list.add(lao)
        list.add(Locale("th"))
        if (Build.VERSION.SDK_INT >= 19) list.add(BURMESE)
        list.add(Locale.JAPANESE)
        list.add(Locale.TAIWAN)
        list.add(Locale.CHINA)
        list.add(Locale.KOREAN)
        list
    }

    /**
     * Some OS language codes don't match our resource suffixes.
     * Examples of OS outputs ('_' delimited language code with country code):
     * 1. iw_IL (OS) <==> values-he (resource suffix) (Hebrew/Israel)
     * 2. tl_PH (OS) <==> values-fil (resource suffix) (Filipino/Philippines)
     * 3. in_ID (OS) <==> values-id (resource suffix) (Indonesian/Indonesia)
     */
    private val languageAliases = hashMapOf(
        "zh_TW" to "cn",
        "zh_CN" to "jt",
        "ko" to "kr",
        "tl_PH" to "fil",
        "iw" to "he",
        "in" to "id")

    /**
     * Language code of the current locale: its alias if it has one,
     * otherwise the part before the first '_'.
     */
    fun getLanguageCode(): String {
        val locale = this.getCurrentLocale()
        // `toString()` is a combination of `language_COUNTRY`
        val languageCode = locale.toString()
        return languageAliases[languageCode] ?: languageCode.split("_")[0]
    }

    fun getLocale(context: Context): Locale {
        val locale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.resources.configuration.locales.get(0)
        } else {
            locale = context.resources.configuration.locale
        }
        return locale
    }

    val chatUrl: String
        get() = if (!AppConfig.isRelease) {
            "https://tawk.to/chat/TAWK_PROPERTY_ID_DEV/default"
        } else when (getLanguageCode()) {
            "ar" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_AR/TAWK_WIDGET_ID_AR"
            "cn" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_ZH/default"
            "de" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_DE/TAWK_WIDGET_ID_DE"
            "el" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_EL/TAWK_WIDGET_ID_EL"
            "en" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_EN/TAWK_WIDGET_ID_EN"
            "es" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_ES/TAWK_WIDGET_ID_ES"
            "fr" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_FR/TAWK_WIDGET_ID_FR"
            "he" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_HE/TAWK_WIDGET_ID_HE"
            "hi" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_HI/TAWK_WIDGET_ID_HI"
            "id" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_ID/TAWK_WIDGET_ID_ID"
            "it" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_IT/TAWK_WIDGET_ID_IT"
            "ja" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_JA/TAWK_WIDGET_ID_JA"
            "jt" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_ZH/default"
            "kr" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_KR/TAWK_WIDGET_ID_KR"
            "lo" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_LO/TAWK_WIDGET_ID_LO"
            "mn" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_MN/TAWK_WIDGET_ID_MN"
            "my" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_MY/TAWK_WIDGET_ID_MY"
            "nl" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_NL/TAWK_WIDGET_ID_NL"
            "pl" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_PL/TAWK_WIDGET_ID_PL"
            "pt" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_PT/TAWK_WIDGET_ID_PT"
            "ro" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_RO/TAWK_WIDGET_ID_RO"
            "ru" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_RU/TAWK_WIDGET_ID_RU"
            "sv" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_SV/TAWK_WIDGET_ID_SV"
            "sw" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_SW/TAWK_WIDGET_ID_SW"
            "th" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_TH/TAWK_WIDGET_ID_TH"
            "vi" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_VI/TAWK_WIDGET_ID_VI"
            "fil" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_FIL/TAWK_WIDGET_ID_FIL"
            else -> ""
        }

    /**
     * The language used for phone number code.
     * We don't check whether the language is supported by app.
     * 1 (USA) is used by default.
     */
    fun getPhoneCode() = when (getLanguageCode()) {
        "ar" -> "966"  // Saudi Arabia
        "cn", "jt" -> "886"  // Taiwan
        "el" -> "30"
        "de" -> "49"
        "es" -> "34"
        "fr" -> "33"
        "id" -> "62"
        "pt" -> "351"
        "ru" -> "7"
        "he" -> "972"
        "it" -> "39"
        "kr" -> "82"
        "lo" -> "856"
        "mn" -> "976"
        "my" -> "95"
        "ne" ->  "977"
        "th" -> "66"
        "zu" -> "27"
        "ja" -> "81"
        "pl" -> "48"
        "ro" -> "40"
        "sv" -> "46"
        "ta", "hi" -> "91"
        "vi" -> "84"
        "nl" -> "31"
        "sw" -> "254"
        "fil" -> "63"
        else -> "1"
    }

    /** Use this to check the locale is a RTL language. */
    @JvmStatic
    fun isRtl(): Boolean {
        val locale = this.getCurrentLocale()
        return locale == this.ARABIC || locale == this.HEBREW
    }

    fun getCurrentLocale(): Locale {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(App.instance)

        val systemLocale = LocaleListCompat.getDefault()[0]!!
        val languageCountry = systemLocale.language + "_" + systemLocale.country

        var locale: String? = if (languageCountry == "zh_HK") "zh_TW"
        else if (systemLocale.toString() == "zh_SG_#Hans") "zh_CN"
        else if (systemLocale.toString() == "zh_SG_#Hant") "zh_TW"
        else when (systemLocale.language) {
            // English and Chinese keep their country code
            "en", "zh" -> languageCountry
            "tl" -> "tl_PH"
            else -> systemLocale.language
        }
        /**
         * Apply the locale the user picked, if any
         */
        locale = sharedPref.getString("app_locale", locale)
        val currentLocale = supportedLocales.firstOrNull { it.toString() == locale }
                            ?: Locale.ENGLISH  // fallback en

        if (!sharedPref.contains("app_locale") || currentLocale.toString() != locale) {
            // commit locale to prefs
            PreferenceManager.getDefaultSharedPreferences(App.instance)
                .edit().putString("app_locale", currentLocale.toString()).apply()
        }
        return currentLocale
    }

    /**
     * To check the current locale is Chinese, simplified or traditional.
     */
    @JvmStatic
    fun isChinese() = getCurrentLocale().language.equals(Locale.CHINESE.language)

    /**
     * To check the current locale is English.
     * Enabled for both American and British English.
     */
    fun isEnglish() = getCurrentLocale().language.equals(Locale.ENGLISH.language)

    fun isSupported(): Boolean {
        val locale = this.getCurrentLocale()
        return (locale == Locale.CHINA || locale == Locale.TAIWAN || locale == Locale.ENGLISH || locale == this.spanish || locale == Locale.FRENCH || locale == Locale.GERMAN || locale == Locale.ITALIAN || locale == this.portuguese || locale == this.dutch || locale == this.greek || locale == this.romanian || locale == this.polish || this.getCurrentLocale().language == "sv")
    }

    fun getFontType(): Int {
        return when (getLanguageCode()) {
            "lo", "th", "vi", "sv", "ne", "ta", "fil" -> 0
            else -> when (this.getCurrentLocale()) {
                indonesian, this.HEBREW, Locale.GERMAN, Locale.ITALIAN, this.dutch, this.polish, this.ARABIC, this.HINDI -> 0
                Locale.KOREAN, Locale.FRENCH, this.greek, this.mongolian, Locale.JAPANESE -> 1
                else -> 2
            }
        }
    }

    fun isBurmese(): Boolean { return getCurrentLocale() == BURMESE }

    fun isEastAsian(): Boolean {
        val locale = getCurrentLocale()
        return locale == Locale.CHINA || locale == Locale.TAIWAN ||
               locale == Locale.KOREAN || locale == Locale.JAPANESE
    }

    // Names the callers use for the members above
    val languageCode: String
        @JvmName("languageCodeValue") get() = getLanguageCode()
    val currentLocale: Locale?
        @JvmName("currentLocaleValue") get() = getCurrentLocale()
    val fontType: Int
        @JvmName("fontTypeValue") get() = getFontType()
    val phoneCode: String
        @JvmName("phoneCodeValue") get() = getPhoneCode()
    val isEastAsian: Boolean
        @JvmName("isEastAsianValue") get() = isEastAsian()
    val isSupported: Boolean
        @JvmName("isSupportedValue") get() = isSupported()
    val isRtl: Boolean
        @JvmName("isRtlValue") get() = isRtl()

    /** Text indent (em) of book and article paragraphs. */
    fun textIndent(): Int = getFontType()

    fun isMyanmar(): Boolean = isBurmese()

    /** Language of the current locale, e.g. "ar", "zh". */
    fun getLanguage(): String = getCurrentLocale().language

    fun getArabic(): Locale = ARABIC

    fun getArabicLanguage(): String = ARABIC.language

    /** Name of a language in that language, e.g. "Español" (drawer and language list). */
    fun getDisplayName(locale: Locale): String =
        locale.getDisplayName(locale).replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }

    /**
     * Push and server message texts as the device shows them: Burmese texts in the encoding of
     * the device's font (see MyanmarUtil), others unchanged.
     */
    fun toDisplayText(text: String): String =
        if (isMyanmar()) org.kingdomsalvation.arch.utils.MyanmarUtil.getInstance().toZawgyi(text) ?: text else text

    /** Key of the per-language settings (e.g. "chatted_<key>"). */
    fun getLocaleKey(): String = getLanguageCode()
}
