/*
 * Reacts to FileDownloader task events. Warnings and errors only drop the task's id-to-Track
 * entry. Completion also starts the lyric download for the mapped track and shows a finish toast.
 * Progress, pending and pause events are ignored, so the entry stays until one of those three
 * events ends the task.
 */
package org.ElvaNor.CAGExhibition.audio.downloadManager

import android.annotation.SuppressLint
import app.player.lyrics.LyricLoader
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.audio.LrcView.downloadLrcFile

@SuppressLint("StaticFieldLeak")
class TaskListener : FileDownloadListener() {

    override fun warn(task: BaseDownloadTask) {
        DownloadManager.removeTask(task)
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        DownloadManager.removeTask(task)
    }

    override fun completed(task: BaseDownloadTask) {
        // This lookup must run before removeTask below, which erases the mapping.
        val track = DownloadManager.downloadArray[task.id]
        if (track != null) {
            GlobalScope.launch {
                downloadLrcFile(track, LyricLoader.Holder.instance)
            }
        }
        DownloadManager.removeTask(task)
        // The toast is shown even when no track was mapped.
        ToastUtils.showShort(StringUtils.getString(R.string.loc_song_down_finish))
    }

    override fun progress(task: BaseDownloadTask, nowBytes: Int, totalBytes: Int) {}
    override fun pending(task: BaseDownloadTask, waitInQueue: Int, count: Int) {}
    override fun paused(task: BaseDownloadTask, readyMoveOnlen: Int, totalBytes: Int) {}
}
