package toolkit.util

/** Whether the app's screen is showing; ScreenStateRunnable marks it shown when it runs. */
object ScreenStateUtils {
    @JvmStatic
    var isScreenOn = false
        private set

    @JvmStatic
    fun update(on: Boolean) {
        isScreenOn = on
    }
}
