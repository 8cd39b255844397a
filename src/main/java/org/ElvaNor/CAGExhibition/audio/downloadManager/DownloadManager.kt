package org.ElvaNor.CAGExhibition.audio.downloadManager

import android.annotation.SuppressLint
import android.util.SparseArray
import i.k.a.a
import i.k.a.c
import org.ElvaNor.CAGExhibition.model.Track

@SuppressLint("StaticFieldLeak")
object DownloadManager {
    val downloadArray: SparseArray<Track> by lazy { SparseArray() }

    fun removeTask(downloadTask: a?) {
        if (downloadTask != null) {
            downloadArray.remove((downloadTask as c).l())
        }
    }

    val taskListener: TaskListener = TaskListener()
}
