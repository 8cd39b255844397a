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
    // Folders (on the media host) of the songs and lyrics of the hymn list last shown
    var songPath: String? = null
    var lrcPath: String? = null
}
