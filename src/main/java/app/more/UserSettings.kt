/*
 * Holds two device-level settings in the "user" preferences: a disabled flag (default false) and a
 * client id (default empty). Every other member reads or writes one of these same stored values,
 * so a change made through any of them shows in all.
 */
package app.more

import com.blankj.utilcode.util.PreferencesDelegate

object UserSettings {

    /**
     * 是否应该禁止此设备
     * @return 表示终端用户的布尔是否应该被禁止
     */
    var isDisable by PreferencesDelegate("user_isDisable", false, "user")

    /**
     * 客户端id
     */
    var clientId by PreferencesDelegate("user_clientId", "", "user")

    var disabledPref: Boolean
        get() = isDisable
        set(value) { isDisable = value }

    var clientIdPref: String
        get() = clientId
        set(value) { clientId = value }

    val clientId2: String
        get() = clientId

    @JvmName("clientIdValue")
    fun getClientId2(): String = clientId

    fun isDisabled(): Boolean = isDisable
}
