/*
 * Backs delegated properties with SharedPreferences. It uses the default file when name is empty,
 * and otherwise the named file opened with mode. Each inner Pref class reads straight from prefs
 * and writes through one lazily created Editor that all properties of the store share. After each
 * put it applies, unless deferCommit is set. A key that is the very sentinel string instance is
 * replaced by the Kotlin property name, so a subclass can declare a property without repeating its
 * key.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.reflect.KProperty

/**
 * SharedPreferences persistence for Boolean, Int, String and Set<String> values.
 *
 * @param name Optional. Specifies the name of an SharedPreferences file.
 * @param mode Optional. Specifies the mode behavior.
 */
@SuppressLint("CommitPrefEdits")
abstract class PreferenceStore(name: String = "", mode: Int = Context.MODE_PRIVATE) {
    val prefs: SharedPreferences

    /**
     * Created on first access to editor, which is after init has set prefs; every later write
     * reuses the same Editor instance.
     */
    private val editorHolder = LazyHolder { prefs.edit() }
    val editor: SharedPreferences.Editor by editorHolder

    /**
     * When true, puts stay pending in the shared editor and nothing here applies them; the next
     * apply or commit on editor writes them all at once.
     */
    var deferCommit = false

    var autoCommit = false

    init {
        prefs = when (name.isEmpty()) {
            true  -> PreferenceManager.getDefaultSharedPreferences(app)
            false -> app.getSharedPreferences(name, mode)
        }
    }

    /**
     * Applies the editor unless commits are deferred.
     */
    fun SharedPreferences.Editor.applyIfNeed() {
        // apply writes to disk asynchronously, so the setter does not block on storage.
        if (!deferCommit) apply()
    }

    protected inner class BooleanPref internal constructor(private val key: String, private val defaultValue: Boolean) {

        operator fun getValue(thisRef: PreferenceStore, prop: KProperty<*>): Boolean {
            // This is an identity check, not equals: only the sentinel string instance itself maps
            // to prop.name, and any other key is used as given.
            val k = if (key === "__utilcode__") prop.name else key
            return prefs.getBoolean(k, defaultValue)
        }

        operator fun setValue(thisRef: PreferenceStore, prop: KProperty<*>, newValue: Boolean) {
            val k = if (key === "__utilcode__") prop.name else key
            editor.putBoolean(k, newValue).applyIfNeed()
        }
    }

    protected inner class IntPref internal constructor(val key: String, val defaultValue: Int) {

        operator fun getValue(thisRef: PreferenceStore, prop: KProperty<*>): Int {
            val k = if (key === "__utilcode__") prop.name else key
            return prefs.getInt(k, defaultValue)
        }

        operator fun setValue(thisRef: PreferenceStore, prop: KProperty<*>, newValue: Int) {
            val k = if (key === "__utilcode__") prop.name else key
            editor.putInt(k, newValue).applyIfNeed()
        }
    }

    protected inner class StringSetPref internal constructor(val key: String, val defaultValue: Set<String>) {

        operator fun getValue(thisRef: PreferenceStore, prop: KProperty<*>): Set<String> {
            val k = if (key === "__utilcode__") prop.name else key
            // The platform getter can return null, so a null result falls back to defaultValue.
            return prefs.getStringSet(k, defaultValue) ?: defaultValue
        }

        operator fun setValue(thisRef: PreferenceStore, prop: KProperty<*>, newValue: Set<String>) {
            val k = if (key === "__utilcode__") prop.name else key
            editor.putStringSet(k, newValue).applyIfNeed()
        }
    }

    inner class StringPref internal constructor(val key: String, val defaultValue: String) {

        operator fun getValue(thisRef: PreferenceStore, prop: KProperty<*>): String {
            val k = if (key === "__utilcode__") prop.name else key
            return prefs.getString(k, defaultValue) ?: defaultValue
        }

        operator fun setValue(thisRef: PreferenceStore, prop: KProperty<*>, newValue: String) {
            val k = if (key === "__utilcode__") prop.name else key
            editor.putString(k, newValue).applyIfNeed()
        }
    }
}
