/*
 * Second step of restoring the reading position after a font change. When run, it posts
 * ScrollRestoreRunnable 90 ms later on the current thread's looper, passing the same ratio and
 * popup holder.
 */
package app.book.listeners

import android.os.Handler
import kotlin.jvm.internal.Ref
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.book.BookReadActivity

class DelayedScrollRunnable(
    private val activity: BookReadActivity,
    private val scrollRatio: Float,
    private val popupRef: Ref.ObjectRef<FontScalePopup?>
) :
    Runnable {
    override fun run() {
        Handler().postDelayed(
            ScrollRestoreRunnable(activity, scrollRatio, popupRef),
            90
        )
    }
}
