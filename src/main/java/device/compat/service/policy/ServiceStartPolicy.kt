package device.compat.service.policy

import com.blankj.utilcode.util.AppUtils

/**
 * How to start the music service on Android O and later: a plain startService is allowed while the
 * app is in the foreground; from the background only startForegroundService is.
 */
object ServiceStartPolicy {
    @JvmStatic
    fun shouldUseStartService(): Boolean = AppUtils.isAppForeground()
}
