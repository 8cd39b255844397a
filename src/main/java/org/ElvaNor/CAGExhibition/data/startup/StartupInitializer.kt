package org.ElvaNor.CAGExhibition.data.startup

import app.player.cache.MediaCacheManager
import com.blankj.utilcode.util.ThreadUtils

/**
 * Startup work that waits until the home page is set up (MainActivity): clearing the expired
 * media cache, off the main thread.
 */
object StartupInitializer {
    @JvmStatic
    fun start() {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                MediaCacheManager.clearExpiredCache()
            }

            override fun onSuccess(result: Unit?) {}
        })
    }
}
