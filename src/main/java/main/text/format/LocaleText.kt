package main.text.format

import androidx.annotation.StringRes
import app.text.binder.ChatBinder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** This text as the app's language displays it (see ChatBinder.convertText). */
fun CharSequence?.toLocaleText(): CharSequence? = ChatBinder.convertText(this)

/**
 * A string resource in the app's language (resolved on the top activity, whose context carries
 * the chosen locale), converted for display.
 */
fun getLocaleText(@StringRes resId: Int): CharSequence? =
    ChatBinder.convertText((ActivityUtils.getTopActivity() ?: Utils.getApp()).getString(resId))
