package app.ext

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.flow.Flow
import m.g.f.a

// Helpers of the app's forms (feedback) under the names the form uses.

/** The app's string [res]. */
fun text(res: Int): String = a.j(res)

/** dp to whole pixels. */
fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

/** Shows [text] in a short toast. */
fun showToast(text: String) = ToastUtils.showShort(text)

/** This value as the data-safe calls send it (see m.g.f.a.J). */
fun String.encode(): String = a.J(this)

/** Enabled, or disabled and dimmed. */
fun View.setEnabledState(enabled: Boolean) = a.i(this, enabled, 0f, 2)

/** The text of this field, now and after each change. */
fun EditText.textChanges(): Flow<CharSequence> = a.l1(this)

/** Keeps the focused field inside [view] in sight while the soft keyboard of [activity] is up. */
fun registerLocaleChangedAction(view: View, activity: Activity) = a.V0(view, activity)

/** The app's documents for the current language. */
class LocalDocumentProvider {
    /** The privacy policy. */
    val privacyUrl: String get() = a.Q()
}

/** Makes [word] inside this text a link to the privacy policy of [documents]. */
fun TextView.setLinkText(word: String, documents: LocalDocumentProvider) = a.g(this, word, documents.privacyUrl)
