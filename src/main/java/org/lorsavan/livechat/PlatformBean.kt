package org.lorsavan.livechat

/**
 * A third-party platform the user can allow or refuse in the privacy screen; "chat" is the live
 * chat itself.
 */
data class PlatformBean(
    val name: String = "",
    val platform: String = ""
)
