/*
 * Receives FileDownloader events for one lyric download started by LyricLoader and reports back to
 * it. Every terminal callback removes the track id from loadingIds so the track can be requested
 * again. On completion it reloads the lyrics only if the track is still current, and that reload
 * now reads the downloaded cache file; error and warn report failure for the current track.
 */
package app.player.lyrics

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import org.ElvaNor.CAGExhibition.model.Track

class LyricDownloadCallback(private val owner: LyricLoader, private val track: Track) : FileDownloadListener() {

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

    // 下载完成后，若仍是当前音轨则重新加载歌词
    override fun completed(task: BaseDownloadTask) {
        owner.loadingIds.remove(track.id)
        if (track.id == owner.currentTrack!!.id) {
            owner.loadLyrics(track)
        }
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        if (track.id == owner.currentTrack!!.id) {
            owner.notifyResult(track, false)
        }
        owner.loadingIds.remove(track.id)
    }

    override fun warn(task: BaseDownloadTask) {
        if (track.id == owner.currentTrack!!.id) {
            owner.notifyResult(track, false)
        }
        owner.loadingIds.remove(track.id)
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

}
