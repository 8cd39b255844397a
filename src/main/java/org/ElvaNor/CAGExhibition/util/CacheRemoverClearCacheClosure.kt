package org.ElvaNor.CAGExhibition.util

import android.webkit.WebView
import app.handlers.ActivityInitializer
import f.w.b
import i.d.a.c.c0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m.g.f.a
import org.ElvaNor.CAGExhibition.app.App

class CacheRemoverClearCacheClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WebView(App.instance)
            .clearCache(true)
        withContext(Dispatchers.IO) {
            a.d()
        }
        i.e.a.c.c(App.instance)
            .b()
        ActivityInitializer.initialize(c0.c())
        ActivityInitializer.initialize(App.instance)
        // 2131886353 is a string resource id
        b.P0(a.j(2131886353))
    }
}
