package com.blankj.utilcode.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.reflect.KProperty

/**
 * The app's own SharedPreferences property delegate (not part of utilcode): the property reads and
 * writes [key] in the preferences file [prefsName], the app's default preferences when empty, and
 * reads [default] while the key is unset. Supports Boolean, Int, Long, Float and String values.
 * The property is not read, so Java callers pass null for it.
 */
class PreferencesDelegate<T>(val key: String, val default: T, val prefsName: String = "") {

    private val prefs: SharedPreferences by lazy {
        if (prefsName.isEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        } else {
            Utils.getApp().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>?): T = with(prefs) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default as String?)
        } as T
    }

    /** [getValue] as Java callers call it. */
    fun a(property: KProperty<*>?): T = getValue(null, property)

    /** [setValue] as Java callers call it. */
    fun b(property: KProperty<*>?, value: T) = setValue(null, property, value)

    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: T) {
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
        }.apply()
    }
}
