package ui.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * Open TextWatcher base whose beforeTextChanged and onTextChanged do nothing, so subclasses need
 * not override those two.
 */
open class SimpleTextWatcher : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        TODO("Not yet implemented")
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }


}
