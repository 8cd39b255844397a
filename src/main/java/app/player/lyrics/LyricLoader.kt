/*
 * Loads lyrics for a track from memory, from its cache file or by download, and reports each
 * outcome through onResult. loadLyrics keeps the track in currentTrack. A download is tracked in
 * loadingIds, and its callback calls loadLyrics again on completion, so a successful download ends
 * in the cache-file branch. notifyResult also copies successful lyrics onto PlayManager's current
 * track when the ids match. LrcParser turns timestamped lines into LrcEntry values.
 */
package app.player.lyrics

import android.text.TextUtils
import app.config.AppConfig
import app.exhibition.auth.ServerConfig
import app.player.cache.MediaCacheManager
import com.blankj.utilcode.util.NetworkUtils
import com.liulishuo.filedownloader.FileDownloader
import org.ElvaNor.CAGExhibition.audio.LrcView.LrcEntry
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager
import org.ElvaNor.CAGExhibition.model.Track
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.kingdomsalvation.arch.utils.MyanmarUtil
import org.mozilla.universalchardet.UniversalDetector
import okhttp3.OkHttpClient
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 歌词加载管理器
 */
class LyricLoader private constructor() {
    
    val httpClient: OkHttpClient
    var currentTrack: Track? = null
    
    // 结果回调
    var onResult: ((Track?, Boolean) -> Unit)? = null
    /**
     * Ids of tracks with a download in flight; LyricDownloadCallback removes them when the
     * download ends.
     */
    val loadingIds = HashSet<String?>()

    init {
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        httpClient = builder.build()
    }

    /**
     * 加载歌词
     * @param track 音轨
     */
    fun loadLyrics(track: Track?) {
        if (track == null) {
            notifyResult(null, false)
            return
        }

        currentTrack = track.deepClone(track)

        // 检查是否已有歌词
        if (currentTrack!!.lrcEntryList != null && currentTrack!!.lrcEntryList.isNotEmpty()) {
            notifyResult(currentTrack, true)
            return
        }

        // 检查本地缓存文件
        val cachedLrcFile = File(MediaCacheManager.getLrcCachePath(currentTrack!!))
        if (cachedLrcFile.exists()) {
            var success = false
            try {
                // 读取文件
                val inputStream = FileInputStream(cachedLrcFile)
                val buf = ByteArray(1024)
                var read = 0
                // 检测文件编码
                val detector = UniversalDetector(null)
                inputStream.use {
                    // Feeds the file in 1024-byte chunks until end of file or until the detector
                    // has decided.
                    while ((inputStream.read(buf).also { read = it }) > 0 && !detector.isDone) {
                        detector.handleData(buf, 0, read)
                    }
                }
                detector.dataEnd()
                var encoding = detector.detectedCharset

                if (encoding == null || encoding.isEmpty()) {
                    if (LocaleUtil.isChinese()) {
                        encoding = "UTF-16"
                    } else if (LocaleUtil.isEnglish() || LocaleUtil.getCurrentLocale() == Locale.ITALIAN) {
                        encoding = "UTF-16"
                    } else {
                        encoding = "UTF-8"
                    }
                }
                detector.reset()

                // 解析文件内容
                var lyrics = LrcParser.parseFile(cachedLrcFile, encoding)
                if (lyrics == null || lyrics.isEmpty()) {
                    // An empty parse retries with the other encoding, e.g. a detected GB18030 that
                    // yields nothing retries as UTF-8, and a UTF-16 fallback also retries as
                    // UTF-8. A charset name Java does not support lands here as well, since
                    // parseFile then returns an empty list.
                    val newEncoding = if (encoding.startsWith("UTF-8")) "UTF-16" else "UTF-8"
                    lyrics = LrcParser.parseFile(cachedLrcFile, newEncoding)
                }


                if (lyrics == null || lyrics.isEmpty()) {
                    success = false
                } else {
                    currentTrack!!.lrcEntryList = lyrics
                    success = true
                }
            } catch (e: IOException) {
                e.printStackTrace()
                success = false
            }

            // A cache file that yields no lyrics is deleted, so a later call for this track goes
            // to the download branch instead of failing on the same file.
            if (!success) {
                // 解析失败时删除缓存文件
                try {
                    val file = currentTrack!!
                    val id = file.id
                    val remotePath = file.name
                    val url = file.lrc
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(remotePath) && !TextUtils.isEmpty(url)) {
                        val cachePath: String = MediaCacheManager.getLrcCachePath(currentTrack!!)
                        val lrcFile = File(cachePath)
                        if (lrcFile.exists()) {
                            lrcFile.delete()
                        }
                    }
                }catch (_: Exception){
                }
            }
            notifyResult(currentTrack, success)
            return
        }

        // 本地无缓存，加入下载队列
        if (NetworkUtils.isConnected()) {
            // A second request while a download runs returns without any callback; its result
            // arrives when that download finishes.
            if (loadingIds.contains(currentTrack!!.id)){
                return
            }
            loadingIds.add(currentTrack!!.id)
            val cachePath = MediaCacheManager.getLrcCachePath(currentTrack!!)
            if (TextUtils.isEmpty(cachePath)) {
                notifyResult(currentTrack, false)
                loadingIds.remove(currentTrack!!.id)
            } else {
                currentTrack!!.setLrcEntryList(null)

                // The URL joins server URL, app version and the lrc field. setForceReDownload
                // overwrites the cache path, and failures are retried up to three times before the
                // callback sees an error.
                val url = ServerConfig.getServerUrl() + AppConfig.appVersion + currentTrack!!.lrc
                val task = FileDownloader.getImpl().create(url).apply {
                    setForceReDownload(true)
                    setPath(cachePath)
                    setListener(LyricDownloadCallback(this@LyricLoader, currentTrack!!))
                    setAutoRetryTimes(3)
                }
                task.start()
            }
        } else {
            notifyResult(currentTrack, false)
        }
    }

    /**
     * 通知结果
     */
    fun notifyResult(track: Track?, success: Boolean) {
        // The callback runs for every result, including a null track and failures; the sync below
        // runs only on success.
        onResult?.invoke(track, success)
        
        // 同步歌词到当前播放的音轨
        if (success) {
            if (PlayManager.getCurrentTrack() != null) {
                if (PlayManager.getCurrentTrack()!!.id == track?.id) {
                    PlayManager.getCurrentTrack()!!.lrcEntryList = track?.lrcEntryList
                }
            }
        }
    }

    /**
     * 单例持有者
     */
    object Holder {
        /**
         * Single shared instance, created when Holder is first accessed; the constructor is
         * private.
         */
        val instance = LyricLoader()
    }
    
    /**
     * 歌词解析器类
     */
    object LrcParser {
        /**
         * Returns null only when the file is missing; on an IOException, including an unsupported
         * charset name, it returns the entries parsed so far, which may be empty.
         */
        fun parseFile(file: File, encoding: String): List<LrcEntry>? {
            if (!file.exists()) {
                return null
            }
            val lyrics = mutableListOf<LrcEntry>()
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(file)
                val reader = BufferedReader(InputStreamReader(stream, encoding))
                var line: String?
                while (true) {
                    line = reader.readLine()
                    if (line == null) {
                        break
                    }
                    val entryList = parseLine(line)
                    if (entryList != null && entryList.isNotEmpty()) {
                        lyrics.addAll(entryList)
                    }
                }
                reader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    stream?.close()
                } catch (_: IOException) {
                }
            }

            return lyrics
        }

        /**
         * After trimming, a line must start with one or more [mm:ss.xx] tags followed by non-empty
         * text. Other lines give null, including a lone tag with no text and metadata lines such
         * as [ar:...].
         */
        fun parseLine(line: String?): List<LrcEntry>? {
            if (TextUtils.isEmpty(line)) {
                return null
            }

            var trimLine = line?.trim() ?: ""
            val p = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d\\d\\])+)(.+)")
            val matcher: Matcher = p.matcher(trimLine)
            if (!matcher.matches()) {
                return null;
            }
            val times = matcher.group(1)
            val content = MyanmarUtil.getInstance().toZawgyi(matcher.group(3))

            val pTime: Pattern = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d\\d)\\]")
            val matcher1: Matcher = pTime.matcher(times)
                    val lrcEntries: MutableList<LrcEntry> = java.util.ArrayList()
            while (matcher1.find()) {
                val min: Long = matcher1.group(1).toLong()
                val sec: Long = matcher1.group(2).toLong()
                val mil: Long = matcher1.group(3).toLong()
                // Each tag yields its own entry with the same text, and the last field counts
                // hundredths, e.g. [01:02.50][00:10.00]Hi gives entries at 62,500 ms and 10,000
                // ms.
                val time: Long = min * 60 * 1000 + sec * 1000 + mil * 10
                lrcEntries.add(LrcEntry(time, content))
            }
            return lrcEntries;
        }
    }
}
