package org.lorsavan.livechat

/** A chat platform of v2/AppStart whose privacy terms the user accepts: its key and its name. */
data class PlatformBean(
    val platform: String = "",
    val name: String = ""
)
