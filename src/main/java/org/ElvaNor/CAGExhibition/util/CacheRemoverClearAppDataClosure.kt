/*
 * Clears the WebView cache, runs a.d() on the IO dispatcher, empties Glide's memory cache, then
 * schedules AfterClearTask.instance.
 */
package org.ElvaNor.CAGExhibition.util

import android.os.Handler
import android.webkit.WebView
import app.core.main.task.AfterClearTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m.g.f.a
import org.ElvaNor.CAGExhibition.app.App

/**
 * 清除全部缓存
 */
class CacheRemoverClearAppDataClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WebView(App.instance)
            .clearCache(true)
        withContext(Dispatchers.IO) {
            a.d()
        }
        com.bumptech.glide.Glide.get(App.instance)
            .clearMemory()

        // The no-argument Handler needs a Looper on the resuming thread; the task runs 1000 ms
        // later.
        Handler().postDelayed(AfterClearTask.instance, 1000)
    }
}
