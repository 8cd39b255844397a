/*
 * Fetches a track's lyric file over HTTP and saves it to disk. It joins the server URL, the app
 * version and the track's lrc path, then runs a blocking OkHttp call through the loader's client.
 * On a 200 response it streams the body into the file MediaCacheManager.getMusicFilePath returns
 * for that track.
 */
package org.ElvaNor.CAGExhibition.audio.LrcView

import app.config.AppConfig
import app.exhibition.auth.ServerConfig
import app.player.cache.MediaCacheManager
import app.player.lyrics.LyricLoader
import org.ElvaNor.CAGExhibition.model.Track
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

suspend fun downloadLrcFile(track: Track, loader: LyricLoader) {
    val serverUrl = ServerConfig.getServerUrl()
    val VERSION = AppConfig.appVersion
        // The parts are joined with no separator, so any slashes must already be in serverUrl,
        // appVersion or lrc.
        val url = "$serverUrl$VERSION${track.lrc}"
        val request: Request = Request.Builder().url(url).get().build()
        var response: Response

        // 发起请求
        try {
            response = loader.httpClient.newCall(request).execute()
            response.use {
            // Any other status, or a missing body, leaves the file untouched.
            if (response.code() == 200) {
                val inputStream: InputStream? = response.body()?.byteStream()
                if (inputStream != null) {
                    FileOutputStream(File(MediaCacheManager.getMusicFilePath(track))).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var len: Int = inputStream.read(buffer)
                    while (len != -1) {
                        fileOutputStream.write(buffer, 0, len)
                        len = inputStream.read(buffer)
                    }
                    fileOutputStream.flush()
                    }
                }
            }
            }
        } catch (e: Exception) {
        }
}
