package app.exhibition.auth

import com.blankj.utilcode.util.PreferencesDelegate

/**
 * Content server of the book pages, css, flags and media files. Debug builds switch between two
 * servers with the "server" preference (kr, the default, or cn; see ServerToggleClickListener);
 * the system property "content.server.url" overrides both (the local stand-in server,
 * stubs/server/ContentServer).
 */
object ServerConfig {
    private const val SERVER_KR = "https://gallery.example/"
    private const val SERVER_CN = "https://cn.gallery.example/"

    private val server: String by PreferencesDelegate("server", "kr", "")

    @JvmStatic
    fun getInstance(): ServerConfig = this

    @JvmStatic
    fun getServerUrl(): String = System.getProperty("content.server.url")
        ?: if (server == "cn") SERVER_CN else SERVER_KR

    val serverUrl: String
        @JvmName("serverUrlValue") get() = getServerUrl()
}
