package org.ElvaNor.CAGExhibition.audio.downloadManager

import android.annotation.SuppressLint
import f.w.b
import i.k.a.a
import i.k.a.c
import i.k.a.i_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.audio.LrcView.LyricLoader
import org.ElvaNor.CAGExhibition.audio.LrcView.downloadLrcFile

@SuppressLint("StaticFieldLeak")
class TaskListener : i_2() {

    override fun h(task: a) {
        DownloadManager.removeTask(task)
    }

    override fun c(task: a, e: Throwable) {
        DownloadManager.removeTask(task)
    }

    override fun a(task: a) {
        val track = DownloadManager.downloadArray[(task as c).l()]
        if (track != null) {
            GlobalScope.launch {
                downloadLrcFile(track, LyricLoader.Holder.instance)
            }
        }
        DownloadManager.removeTask(task)
        b.P0(m.g.f.a.j(R.string.loc_song_down_finish))
    }

    override fun e(task: a, nowBytes: Int, totalBytes: Int) {}
    override fun d(task: a, waitInQueue: Int, count: Int) {}
    override fun f(task: a, readyMoveOnlen: Int, totalBytes: Int) {}
}
