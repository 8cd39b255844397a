/*
 * Stores audio and lyric cache files under the app's external cache dir and prunes both at most
 * once per interval. A persisted timestamp makes repeated calls within one interval return early.
 * getLrcCachePath gives the lyric file location that LyricLoader reads from and downloads to, and
 * getMusicFilePath builds a path in the public Music directory.
 */
package app.player.cache

import android.os.Environment
import app.config.AppConfig
import app.exhibition.auth.ServerConfig
import com.blankj.utilcode.util.PreferencesDelegate
import com.danikula.videocache.file.Md5FileNameGenerator
import java.io.File
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.Track

/**
 * 音频缓存管理
 * 过期时间：正式版1天，否则1分钟
 */
object MediaCacheManager {

    private val urlEncoder = Md5FileNameGenerator()

    /**
     * Persisted time of the last pruning run; the default 0 lets the first call after install
     * prune.
     */
    private var lastAudioClearTime: Long by PreferencesDelegate("lastAudioClearTime", 0L, "")
    // 清理间隔（毫秒）：正式版24小时，否则1分钟
    private val clearIntervalMs: Long = if (AppConfig.isRelease) 24 * 60 * 60 * 1000L else 60 * 1000L

    /**
     * 获取音频缓存目录
     */
    private val audioCacheDir: File
        get() {
            val cacheDir = App.getInstance().externalCacheDir
            val audioCacheDir = File(cacheDir, "audio_cache")
            if (!audioCacheDir.exists()) {
                audioCacheDir.mkdirs()
            }
            return audioCacheDir
        }

    /** Directory of the video/audio cache proxy (App.proxy). */
    fun getCacheDirectory(): File = audioCacheDir

    /** The app went to the foreground: clears expired cache when the interval has passed. */
    fun onAppStatusChanged() {
        clearExpiredCache()
    }

    /**
     * 清除过期缓存（距上次清理超过清理间隔时才执行）
     */
    fun clearExpiredCache() {
        // 检查是否已超过清理间隔
        val currentTime = System.currentTimeMillis()
        // The stamp is saved before anything is deleted, so a pass that fails midway waits for the
        // next interval; abs also lets a clock moved backwards by more than the interval start a
        // pass.
        if (Math.abs(currentTime - lastAudioClearTime) > (clearIntervalMs)) {
            lastAudioClearTime = currentTime
        } else {
            return
        }

        val files = audioCacheDir.listFiles()
        files?.asSequence()
                ?.sortedWith(FileModifiedComparator())
                ?.forEach {
                    try {
                        // Each file is judged by its own modification time, e.g. with the
                        // non-release 60,000 ms interval a file touched 61 s ago is deleted and
                        // one touched 59 s ago is kept; errors are swallowed per file so the loop
                        // continues.
                        if (Math.abs(currentTime - it.lastModified()) > clearIntervalMs) {
                            // The lyric file named like the audio file up to its first dot is
                            // deleted too, e.g. abc.mp3 takes lrc_cache/abc.lrc with it; names
                            // with no dot or a leading dot skip this step but are still deleted.
                            val index = it.name.indexOf(".")
                            if (index > 0) {
                                val extPos = it.name.substring(0, index) + ".lrc"

                                val lrcPath = App.getInstance().externalCacheDir.toString() + File.separator + "lrc_cache"
                                val lrcCacheDir = File(lrcPath)
                                if (lrcCacheDir.exists()) {
                                    val lrcFilePath = lrcCacheDir.absolutePath + File.separator + extPos
                                    val lrcFile = File(lrcFilePath)
                                    if (lrcFile.exists()) {
                                        lrcFile.delete()
                                    }
                                }
                            }
                            it.delete()
                        }
                    }catch (_: Exception){
                    }
                }

        val path = App.getInstance().externalCacheDir.toString() + File.separator + "lrc_cache"
        val lrcCacheDir = File(path)
        if (!lrcCacheDir.exists()) {
            lrcCacheDir.mkdirs()
        }

        val lrcFiles = lrcCacheDir.listFiles()
        lrcFiles?.asSequence()
                ?.sortedWith(FileModifiedOrderComparator())
                ?.forEach {
                    try {
                        if (Math.abs(currentTime - it.lastModified()) > clearIntervalMs) {
                            it.delete()
                        }
                    }catch (_: Exception){
                    }
                }
    }

    fun getMusicFilePath(track: Track): String{
        // Title plus the last four characters of the lrc field, e.g. title Song and lrc a/b.lrc
        // give <Music>/Song.lrc.
        return "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath}${File.separator}${track.title}${track.lrc.takeLast(4)}"
    }

    fun getLrcCachePath(track: Track): String{
        val path = App.getInstance().externalCacheDir.toString() + File.separator + "lrc_cache"
        val cacheDir = File(path)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val sb = StringBuilder(cacheDir.absolutePath)
        sb.append(File.separator)

        val url = urlEncoder.generate(ServerConfig.getServerUrl() + AppConfig.appChannel + track.name)

        var extPos = ""
        val index1 = track.lrc.indexOf(".")
        val index = url.indexOf(".")
        // When both have a dot, the generated name up to its first dot is joined with the lrc
        // field from its first dot on, e.g. lrc a.lrc and name <h>.x give <h>.lrc; otherwise the
        // generated name is used unchanged. A change of server URL or channel points the same
        // track at another file.
        if (index1 > 0 && index > 0) {
            extPos += track.lrc.substring(index1, track.lrc.length)
            val filename = url.substring(0, index) + extPos
            sb.append(filename)
        } else{
            sb.append(url)
        }

        return sb.toString()
    }

    internal class FileModifiedOrderComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return java.lang.Long.compare(o1.lastModified(), o2.lastModified())
        }
    }

    internal class FileModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return java.lang.Long.compare(o1.lastModified(), o2.lastModified())
        }
    }
}
