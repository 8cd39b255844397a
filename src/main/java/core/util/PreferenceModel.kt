/*
 * Typed boolean reads and writes on the private SharedPreferences file named by the constructor's
 * name.
 */
package core.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * A named SharedPreferences file with plain typed reads and writes.
 */
open class PreferenceModel(val name: String) {

    /**
     * The getter runs on each access and looks the file up again through the app context.
     */
    val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
