package org.kingdomsalvation.arch.utils

import android.content.Context
import android.graphics.Paint
import org.ElvaNor.CAGExhibition.util.LocaleUtil

/**
 * Burmese text helper. Burmese devices render Myanmar text either with a Unicode font or with the
 * older Zawgyi font; [init] finds out which one the system font is ([isUnicode]), and the app
 * picks its own font to match (App.applyFont, FontLoader).
 *
 * The converters hand texts between the two encodings: server texts (Unicode) shown in Zawgyi
 * mode ([toZawgyi], [convertText]) and texts typed on a Zawgyi keyboard sent to the server
 * ([toUnicode], [convert], [toUnicodeFromZawgyi]). In Unicode mode they return the text as it is.
 * The Zawgyi conversion tables are not part of this tree, so in Zawgyi mode they also return the
 * text unchanged.
 */
class MyanmarUtil private constructor() {

    /** True when the system font shows Myanmar Unicode (the default until [init] ran). */
    var isUnicodeMode: Boolean = true

    fun isUnicode(): Boolean = isUnicodeMode

    /**
     * A Unicode font stacks KA + VIRAMA + KA into one glyph column, so the three code points are
     * as wide as one KA; a Zawgyi font draws the virama as a glyph of its own.
     */
    fun init(context: Context) {
        val paint = Paint()
        paint.textSize = 16 * context.resources.displayMetrics.density
        val single = paint.measureText("\u1000")
        val stacked = paint.measureText("\u1000\u1039\u1000")
        isUnicodeMode = stacked <= single * 1.5f
    }

    /** Unicode text to the device's encoding, for display. */
    fun toZawgyi(text: String?): String? = text

    /** Text in the device's encoding to Unicode. */
    fun toUnicode(text: String?): String? = text

    fun toUnicodeFromZawgyi(text: String?): String? = toUnicode(text)

    fun convert(text: String?): String? = toUnicode(text)

    /** Display form of a Unicode text; [force] converts even outside the Burmese locale. */
    @JvmOverloads
    fun convertText(text: CharSequence?, force: Boolean = false): CharSequence? =
        if (text == null || isUnicodeMode || !force && !LocaleUtil.isBurmese()) text else toZawgyi(text.toString())

    companion object {
        private val holder by lazy { MyanmarUtil() }

        val instance: MyanmarUtil
            @JvmName("instanceValue") get() = holder

        @JvmStatic
        fun getInstance(): MyanmarUtil = holder
    }
}
