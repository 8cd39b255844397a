package app.config

import android.graphics.drawable.Drawable
import androidx.collection.ArrayMap

object AppConfig {
    val drawableCache = ArrayMap<String, Drawable>()
    var appVersion = ""
    var appChannel = ""
    var isDebug = false
    var isTesting = false
    // Release build flag
    var isRelease = "release" == "release"
    // Folders (on the content server) of the songs and lyrics of the hymn list last shown: the
    // song folder is read as appChannel (MediaCacheManager), the lyric folder as appVersion
    // (LyricLoader, DownloadLrcFile)
    var songPath: String? get() = appChannel; set(value) { appChannel = value ?: "" }
    var lrcPath: String? get() = appVersion; set(value) { appVersion = value ?: "" }
}
