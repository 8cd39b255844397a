package app.text.binder

import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.kingdomsalvation.arch.utils.MyanmarUtil

/**
 * Display text of the app's widgets: in Burmese the text is converted by MyanmarUtil to the
 * encoding of the font in use; other languages show it unchanged.
 */
object ChatBinder {
    @JvmStatic
    fun convertText(text: CharSequence?): CharSequence? {
        if (text.isNullOrEmpty() || !LocaleUtil.isBurmese()) return text
        return MyanmarUtil.getInstance().convertText(text)
    }
}
