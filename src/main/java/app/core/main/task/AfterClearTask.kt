package app.core.main.task

import com.blankj.utilcode.util.AppUtils

/**
 * Runs after all app data was cleared (debug server switch): the app starts again, so every
 * screen loads from the newly chosen server.
 */
class AfterClearTask private constructor() : Runnable {
    override fun run() {
        AppUtils.relaunchApp(true)
    }

    companion object {
        @JvmField
        val instance = AfterClearTask()
    }
}
