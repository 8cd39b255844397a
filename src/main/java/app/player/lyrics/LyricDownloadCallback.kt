package app.player.lyrics

import i.k.a.i_2
import org.ElvaNor.CAGExhibition.model.Track

class LyricDownloadCallback(private val owner: LyricLoader, private val track: Track) : i_2() {

    override fun d(task: i.k.a.a, soFarBytes: Int, totalBytes: Int) {}

    override fun e(task: i.k.a.a, soFarBytes: Int, totalBytes: Int) {}

    // 下载完成后，若仍是当前音轨则重新加载歌词
    override fun a(task: i.k.a.a) {
        // The id is freed before reloading, otherwise loadLyrics would treat the track as still
        // loading.
        owner.loadingIds.remove(track.id)
        // Results for a track that is no longer current are dropped, apart from freeing its id.
        if (track.id == owner.currentTrack!!.id) {
            owner.loadLyrics(track)
        }
    }

    override fun c(task: i.k.a.a, e: Throwable) {
        if (track.id == owner.currentTrack!!.id) {
            owner.notifyResult(track, false)
        }
        owner.loadingIds.remove(track.id)
    }

    override fun h(task: i.k.a.a) {
        if (track.id == owner.currentTrack!!.id) {
            owner.notifyResult(track, false)
        }
        owner.loadingIds.remove(track.id)
    }

    override fun f(task: i.k.a.a, soFarBytes: Int, totalBytes: Int) {}

}
