/*
 * Same clearing steps as CacheRemoverClearAppDataClosure, but instead of a delayed task it passes
 * the top activity and then the application to ActivityInitializer.initialize and shows a short
 * toast.
 */
package org.ElvaNor.CAGExhibition.util

import android.webkit.WebView
import app.handlers.ActivityInitializer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m.g.f.a
import org.ElvaNor.CAGExhibition.app.App

class CacheRemoverClearCacheClosure() : suspend (CoroutineScope) -> Unit {
    /** The form Java callers build it with (a compiled lambda's completion, not used here). */
    constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) {
        WebView(App.instance)
            .clearCache(true)
        // Moved off the caller's thread.
        withContext(Dispatchers.IO) {
            a.d()
        }
        // Glide's clearMemory must run on the main thread, which holds only if invoke resumes
        // there after withContext.
        com.bumptech.glide.Glide.get(App.instance)
            .clearMemory()
        ActivityInitializer.initialize(ActivityUtils.getTopActivity())
        ActivityInitializer.initialize(App.instance)
        // 2131886353 is a string resource id
        ToastUtils.showShort(StringUtils.getString(2131886353))
    }
}
