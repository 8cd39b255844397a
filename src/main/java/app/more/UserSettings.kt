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
}
