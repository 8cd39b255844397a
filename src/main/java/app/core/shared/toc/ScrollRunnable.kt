package app.core.shared.toc

import app.stage.toc.DismissRunnable
import org.ElvaNor.CAGExhibition.home.StageTocFragment

/**
 * Posted by the contents' row clicks a second after the chosen stage opened: closes the contents
 * sheet (once the new screen covers it), unless it has already gone.
 */
class ScrollRunnable(private val fragment: StageTocFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) DismissRunnable(fragment).run()
    }
}
