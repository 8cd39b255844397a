/*
 * Keeps a process-wide map from FileDownloader task id to its Track, which TaskListener reads when
 * a task ends, plus one shared TaskListener instance.
 */
package org.ElvaNor.CAGExhibition.audio.downloadManager

import android.annotation.SuppressLint
import android.util.SparseArray
import com.liulishuo.filedownloader.BaseDownloadTask
import org.ElvaNor.CAGExhibition.model.Track

@SuppressLint("StaticFieldLeak")
object DownloadManager {
    val downloadArray: SparseArray<Track> by lazy { SparseArray() }

    fun removeTask(downloadTask: BaseDownloadTask?) {
        if (downloadTask != null) {
            downloadArray.remove(downloadTask.id)
        }
    }

    val taskListener: TaskListener = TaskListener()
}
